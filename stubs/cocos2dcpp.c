/* Stand-in for the game's native library, libcocos2dcpp.so: the cocos2d-x engine and the game
 * it runs are not rebuilt here. KingCrab only loads it, so it is empty. */
