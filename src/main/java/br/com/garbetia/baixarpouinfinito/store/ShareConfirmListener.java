/*
 * Handles the merchandise confirm answer. When accepted, it renders an image at twice the avatar
 * size, encodes it as PNG and uploads it through the session. ShareResultListener gets the
 * response.
 */
package br.com.garbetia.baixarpouinfinito.store;

import android.graphics.Bitmap;

import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.callback.ToggleListener;

import java.io.ByteArrayOutputStream;

class ShareConfirmListener implements ToggleListener {
    final MerchandiseTab owner;

    ShareConfirmListener(MerchandiseTab merchandiseTab) {
        owner = merchandiseTab;
    }

    @Override
    public void onToggle(boolean accepted) {
        if (accepted) {
            // Example: an avatar of 100 by 120 gives a 200 by 240 bitmap, passed 1.0 with offsets
            // 100 and 168.
            int width = Avatar.getWidth() * 2;
            int height = Avatar.getHeight() * 2;
            Bitmap bitmap = Utils.renderWithOffset(owner.screen, width, height, 1.0f, width / 2.0f, 0.7f * height);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            owner.app.session.upload(baos.toByteArray(), new ShareResultListener(this));
        }
    }
}
