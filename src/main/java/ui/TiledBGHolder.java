/*
 * Holds the shared TiledBG, created on class load; reset sets it to null.
 */
package ui;

final class TiledBGHolder {

    private TiledBGHolder() {
    }
	
	private static TiledBG instance = new TiledBG();
	
	static TiledBG get() {
        return instance;
    }
	
	static TiledBG reset(TiledBG val) {
        instance = null;
        return null;
    }
	
}
