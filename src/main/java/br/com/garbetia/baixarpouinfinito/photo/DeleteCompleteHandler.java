/*
 * Completes a delete started by PhotoViewScreen.deleteImage. It sets the action label for the
 * outcome and passes the result to the wrapped listener. It then redraws the label text and clears
 * busy, so the screen accepts a new save or delete.
 */
package br.com.garbetia.baixarpouinfinito.photo;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.graphics.callback.ToggleListener;

class DeleteCompleteHandler
  implements ToggleListener
{
  final PhotoViewScreen dialog;
  final ToggleListener listener;

  DeleteCompleteHandler(PhotoViewScreen dialog, ToggleListener listener)
  {
    this.dialog = dialog;
    this.listener = listener;
  }

  @Override
  public void onToggle(boolean deleted)
  {
    // After a delete the photo counts as unsaved, so the button reverts to Save in the save color.
    // On failure it returns to Delete.
    if (deleted)
    {
      this.dialog.actionLabel.setText(App.getStringById(R.string.save));
      this.dialog.actionLabel.setColor(-16711936);
      this.dialog.saved = false;
    }
    else
    {
      this.dialog.actionLabel.setText(App.getStringById(R.string.delete));
    }
    this.listener.onToggle(deleted);
    this.dialog.actionLabel.invalidateText();
    this.dialog.busy = false;
  }
}
