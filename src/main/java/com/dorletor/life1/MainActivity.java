/*
 * Game entry activity; it inherits all behaviour from GameActivity unchanged.
 */
package com.dorletor.life1;

import org.haxe.lime.GameActivity;

public class MainActivity extends GameActivity {

}
