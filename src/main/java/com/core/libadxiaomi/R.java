package com.core.libadxiaomi;

public final class R {

  public static final class attr { }

  public static final class xml {

    public static int file_paths = 0x7f020000;
    public static int network_security_config = 0x7f020001;
  }
}
