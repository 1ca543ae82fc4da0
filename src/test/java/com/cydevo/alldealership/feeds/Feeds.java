package com.cydevo.alldealership.feeds;

import android.app.Application;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydevo.alldealership.Steps;
import com.cydevo.alldealership.Waits;
import com.cydevo.autosportautopark.R;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;
import org.robolectric.shadows.ShadowDialog;

/** What splash and sign-in leave behind, and finding what the user sees. */
final class Feeds {

    /** The car the stand-in's data file holds records for. */
    static final String VIN = "1HGCM82633A004352";

    private Feeds() {
    }

    /** The app as splash leaves it (dealer 101 chosen), with one signed-in car. */
    static Application signedInWithCar() {
        Application app = Steps.dealerChosen();
        Steps.carStored("Accord", VIN);
        return app;
    }

    /** The shown row of the list whose title text is the given one (waits for the list to fill). */
    static View row(RecyclerView list, String title) {
        return Waits.until(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView t = list.getChildAt(i).findViewById(R.id.title);
                if (t != null && title.contentEquals(t.getText())) return list.getChildAt(i);
            }
            return null;
        });
    }

    static Dialog dialog() {
        return Waits.until(ShadowDialog::getLatestDialog);
    }

    /** The first view of the type under root. */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A real JPEG photo of the given size. */
    static byte[] jpeg(int width, int height) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", out);
        return out.toByteArray();
    }
}
