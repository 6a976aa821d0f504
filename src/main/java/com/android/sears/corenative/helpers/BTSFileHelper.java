package com.android.sears.corenative.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;

import java.io.IOException;
import java.io.InputStream;

/**
 * Builds paths relative to the assets root for character images, collected images and sounds under
 * bts/.
 */
public class BTSFileHelper
{
    private static final String PNG_EXTN = ".png";
    public static final String REVEAL = "reveal";
    public static final String FULL_CHAR = "fullcharacter";
    public static final String CHAR_CAP = "char_cap";
    public static final String CHAR_NAME = "char_name";
    public static final String CHAR_NAME_TEXT = "char_name_text";
    public static final String DOTTED_CHAR = "dotted_char";

    private static final String REVEAL_FILE = "/" + REVEAL + PNG_EXTN;
    private static final String FULL_CHAR_FILE = "/" + FULL_CHAR + PNG_EXTN;
    private static final String CHAR_CAP_FILE = "/" + CHAR_CAP + PNG_EXTN;
    private static final String CHAR_NAME_FILE = "/" + CHAR_NAME + PNG_EXTN;
    private static final String CHAR_NAME_TEXT_FILE = "/fullcharacter_text" + PNG_EXTN;
    public static final String DOTTED_CHAR_FILE = "/" + DOTTED_CHAR + PNG_EXTN;
    private static final String BTS_FOLDER = "bts/";
    private static final String COLLECTED_FOLDER = "collected/";
    private static final String COLLECTED_CIRCLE_FOLDER = "collected_circle/";
    /**
     * This methods construct the image path.
     * @param basePath base path is not used now.
     * @param packname packname is the folder name under which the images reside.
     * @param type type-> reveal, fullcharacter etc.
     * @return returns the full path including packname as folder, and files like /reveal.png
     */
    public static String getCharImagePath(String basePath, String packname, String type)
    {
        // For packname "3" and type REVEAL, this gives "bts/3/reveal.png".
        String completePath = BTS_FOLDER + packname;


        // An unknown type matches no case and returns just bts/packname with no file name. A null
        // type throws NullPointerException from the string switch.
        switch (type)
        {
            case REVEAL:
                completePath += REVEAL_FILE;
                break;

            case FULL_CHAR:
                completePath += FULL_CHAR_FILE;
                break;


            case CHAR_CAP:
                completePath += CHAR_CAP_FILE;
                break;

            case CHAR_NAME:
                completePath += CHAR_NAME_FILE;
                break;

            // This type maps to fullcharacter_text.png, not char_name_text.png.
            case CHAR_NAME_TEXT:
                completePath += CHAR_NAME_TEXT_FILE;
                break;

            case DOTTED_CHAR:
                completePath += DOTTED_CHAR_FILE;
                break;

        }




        return completePath;
    }

    /**
     *
     * @param id id of the collected image.
     * @return full path for image, like bts/collected/1.png, for id 1.
     */
    public static String getCollectedImage(int id)
    {
        return BTS_FOLDER + COLLECTED_FOLDER + id + PNG_EXTN;
    }

    /**
     *
     * @param id id of the collected circle image.
     * @return path of collected circle images.
     */
    public static String getCollectedCircleImage(int id)
    {
        return BTS_FOLDER + COLLECTED_CIRCLE_FOLDER + id + PNG_EXTN;
    }

    /**
     *
     * @param activity activity object to get the assets.
     * @param path path of the file, can be from collected circle or from other places.
     * @return Drawable is returned with the png.
     */
    public static Drawable getImageDrawable(Activity activity, String path) throws IOException
    {
        // A missing asset throws IOException to the caller rather than returning null.
        InputStream inputStream = ((Context) activity).getAssets().open(path);
        try {
            return Drawable.createFromStream(inputStream, null);
        } finally {
            inputStream.close();
        }
    }

    public static String getSoundFile(int id){
        return "bts/collected_circle/" + id + ".png";
    }

    public static MediaPlayer playSound(int id, final Context context){

        String path = "";
        // An id of -1 selects the santa folder. Any other id is used as the folder name, so 5
        // gives bts/5/sound.wav.
        if(id == -1){
           path = "bts/santa/" + "sound.wav";
        } else {
            path = "bts/" + id + "/" + "sound.wav";
        }

        MediaPlayer mediaPlayer = null;
        AssetFileDescriptor assetFileDescriptor = null;
        try{
            // openFd needs the asset stored uncompressed. The offset and length locate the sound
            // inside the package file.
            assetFileDescriptor = context.getAssets().openFd(path);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
            mediaPlayer.setLooping(false);
            mediaPlayer.prepare();
            mediaPlayer.start();

            // The player releases itself when playback ends, so the returned object must not be
            // reused after completion.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    mediaPlayer.release();
                }
            });

        } catch (IOException e){
            e.printStackTrace();
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = null;
        } finally {
            if (assetFileDescriptor != null) {
                try {
                    assetFileDescriptor.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return mediaPlayer;

    }


}
