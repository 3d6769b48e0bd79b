package com.jf.my.utils;

import com.jf.my.Module.common.Dialog.BaseDialog;

import java.util.ArrayList;
import java.util.List;

public class DialogQueue {

    private static DialogQueue instance;

    /**
     * Dialog orders start at 1, and a dialog is shown only when its getOrder() matches this index.
     */
    private int nextDialogIndex = 1;

    private List<Integer> skippedIndexes = new ArrayList<>();

    private List<BaseDialog> dialogQueue = new ArrayList<>();

    private DialogQueue() {
    }

    public static DialogQueue getInstance() {
        if (instance == null) {
            synchronized (DialogQueue.class) {
                if (instance == null) {
                    instance = new DialogQueue();
                }
            }
        }
        return instance;
    }

    public void enqueue(BaseDialog dialog) {
        dialogQueue.add(dialog);
        showNext();
    }

    /**
     * Skipped indexes are kept across reset.
     */
    public void reset() {
        nextDialogIndex = 1;
        dialogQueue.clear();
    }

    private void showNext() {
        if (dialogQueue.size() > 0) {
            // A skipped index moves on to the next one without waiting for any dismiss.
            if (!skippedIndexes.contains(nextDialogIndex)) {
                // If no queued dialog has the current order, nothing is shown until one with that
                // order is enqueued or that index is skipped.
                for (final BaseDialog dialog : dialogQueue) {
                    if (dialog.getOrder() == nextDialogIndex) {
                        dialog.show();
                        dialog.setDismissListener(new BaseDialog.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                nextDialogIndex++;
                                dialogQueue.remove(dialog);
                                showNext();
                            }
                        });
                        break;
                    }
                }
            } else {
                nextDialogIndex++;
                showNext();
            }
        }
    }

    public void skipIndex(int index) {
        skippedIndexes.add(index);
        showNext();
    }

    public void clearInstance() {
        instance = null;
    }

}
