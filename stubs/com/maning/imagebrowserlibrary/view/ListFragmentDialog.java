// Stand-in for MNImageBrowser ListFragmentDialog: a list dialog whose item 1 is "save image".
package com.maning.imagebrowserlibrary.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class ListFragmentDialog extends DialogFragment {

    private final OnItemClickListener listener;

    public ListFragmentDialog(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setItems(new String[]{"取消", "保存图片"}, (dialog, which) -> listener.onClick(which))
                .create();
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }
}
