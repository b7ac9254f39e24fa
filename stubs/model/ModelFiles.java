// Stand-in for a piece of the Facebook SDK's on-device models (the Facebook SDK is not
// rebuilt), under the name the app's copies of its code use: the folder the model and rule files
// are kept in.
package model;

import java.io.File;

import vit.musicplayer.mp3player.imusic.App;

public final class ModelFiles {
    public static final ModelFiles instance = new ModelFiles();

    public static File getDirectory() {
        File directory = new File(App.instance.getFilesDir(), "facebook_ml");
        directory.mkdirs();
        return directory;
    }
}
