/*
 * Builds three scrolling background layers from one 8-column, 11-row tile map. initImgBg must load
 * the three strip images first, since each create method reads an image's width and height. The
 * instance is shared through TiledBGHolder, and destroy drops the images and layers it holds.
 */
package ui;

import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.TiledLayer;

public class TiledBG {

    private int rows;
    private int columns;
    
    private int tileCount; 
    
    private Image bgImage1;
    private Image bgImage2;
    private Image bgImage3;
    
    private TiledLayer bgLayer1;
    private TiledLayer bgLayer2;
    private TiledLayer bgLayer3;

    TiledBG(){
        rows = 11;
        columns = 8;
        // Each background image is one row of 49 equal tiles, matching map values 1 to 49.
        tileCount = 49;
    }

		
    /**
     * Отдельный синглтон для работы над бэкграундом.
     */
    public static TiledBG getInstance() {
        return TiledBGHolder.get();
    }

    /**
     * After this call, getInstance returns null.
     */
    public static TiledBG destroyEntity() {
        return TiledBGHolder.reset(null);
    }

    public void initImgBg(){

        try
        {
            bgImage1 = Image.createImage(UI.str_BG1_path);
			bgImage2 = Image.createImage(UI.str_BG2_path);
			bgImage3 = Image.createImage(UI.str_BG3_path);
        } catch (IOException ex)
        {
            // On failure the error is only printed, and the remaining images are not loaded.
            ex.printStackTrace();
        }
    }
	
	public TiledLayer create_Tiled_BG(){
		int col;
		int row;
        bgLayer1 = new TiledLayer(columns, rows, bgImage1, bgImage1.getWidth() / this.tileCount, bgImage1.getHeight());
        int[] bg = UI.first_BG;
		for (int i = 0; i < bg.length; i++){
            // Walks the map in row-major order: index 13 gives column 5, row 1, tile 9.
            col = i % columns;
            row = (i - col) / columns;
            bgLayer1.setCell(col, row, bg[i]);
        }
        return bgLayer1;
	}
	
	public TiledLayer create_Tiled_BG_2(){
		int col;
		int row;
        bgLayer2 = new TiledLayer(columns, rows, bgImage2, bgImage2.getWidth() / this.tileCount, bgImage2.getHeight());
        // All three layers use the same first_BG map; only their images differ.
        int[] bg = UI.first_BG;
		for (int i = 0; i < bg.length; i++){
            col = i % columns;
            row = (i - col) / columns;
            bgLayer2.setCell(col, row, bg[i]);
        }
        return bgLayer2;
	}
	
	public TiledLayer create_Tiled_BG_3(){
		int col;
		int row;
        bgLayer3 = new TiledLayer(columns, rows, bgImage3, bgImage3.getWidth() / this.tileCount, bgImage3.getHeight());
        int[] bg = UI.first_BG;
		for (int i = 0; i < bg.length; i++){
            col = i % columns;
            row = (i - col) / columns;
            bgLayer3.setCell(col, row, bg[i]);
        }
        return bgLayer3;
	}
	
	public void destroy(){
		bgImage1 = null;
        bgImage2 = null;
        bgImage3 = null;
		bgLayer1 = null;
        bgLayer2 = null;
		bgLayer3 = null;
	}
	
	
}
