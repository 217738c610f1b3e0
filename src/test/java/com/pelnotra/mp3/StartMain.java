package com.pelnotra.mp3;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.pelnotra.mp3.mp3musicdownloader.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * The start command, {@code mvn -B test -Dtest=StartMain}: starts MainActivity on the Android
 * host, with a few songs and playlists, and writes target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartMain {

    @Test
    public void start() throws Exception {
        FakeMediaStore mediaStore = FakeMediaStore.register();
        for (char letter = 'A'; letter <= 'K'; letter++) {
            mediaStore.addSong(letter + " Song", "Artist " + letter);
        }
        PlaylistTest.addSongs(mediaStore.getContext(), "Favourites", 2);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
