/*
 * Seeds a media store with songs and a playlist named Favourites, then starts the main activity
 * under Robolectric with native graphics and saves a picture of its window as a PNG.
 */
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

/**
 * The start command, mvn -B test -Dtest=StartMain: MainActivity on the Android host, with a few
 * songs and a playlist, drawn to target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartMain {

    @Test
    public void start() throws Exception {
        FakeMediaStore mediaStore = FakeMediaStore.register();
        // The loop runs from 'A' to 'K' inclusive, so eleven songs are added, from "A Song" by
        // "Artist A" to "K Song" by "Artist K".
        for (char letter = 'A'; letter <= 'K'; letter++) {
            mediaStore.addSong(letter + " Song", "Artist " + letter);
        }
        PlaylistTest.addSongs(mediaStore.getContext(), "Favourites", 2);
        View decor = Robolectric.setupActivity(MainActivity.class).getWindow().getDecorView();
        // The bitmap takes the decor view's size as it stands once setupActivity returns, so the
        // picture covers the whole window.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
