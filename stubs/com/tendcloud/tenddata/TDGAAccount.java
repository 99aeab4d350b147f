// Stand-in for the TalkingData game analytics SDK (not the real SDK): the player account; one
// object per account id, kept for the process. Each change is recorded through TalkingDataGA.
package com.tendcloud.tenddata;

import java.util.HashMap;
import java.util.Map;

public class TDGAAccount {
    public enum Gender {
        UNKNOW,
        MALE,
        FEMALE
    }

    private static final Map<String, TDGAAccount> accounts = new HashMap<>();

    private final String accountId;

    private TDGAAccount(String accountId) {
        this.accountId = accountId;
    }

    public static TDGAAccount setAccount(String accountId) {
        TDGAAccount account;
        synchronized (accounts) {
            account = accounts.get(accountId);
            if (account == null) {
                account = new TDGAAccount(accountId);
                accounts.put(accountId, account);
            }
        }
        TalkingDataGA.record("account:" + accountId);
        return account;
    }

    public void setLevel(int level) {
        TalkingDataGA.record("account:level:" + accountId + ":" + level);
    }

    public void setGameServer(String gameServer) {
        TalkingDataGA.record("account:server:" + accountId + ":" + gameServer);
    }

    public void setAccountName(String accountName) {
        TalkingDataGA.record("account:name:" + accountId + ":" + accountName);
    }

    public void setGender(Gender gender) {
        TalkingDataGA.record("account:gender:" + accountId + ":" + gender);
    }
}
