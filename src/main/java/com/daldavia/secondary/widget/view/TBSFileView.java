package com.daldavia.secondary.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import okio.BufferedSource;
import okio.Okio;

/**
 * Scrollable in-app preview of a document without the TBS reader: a .docx shows the text of its
 * paragraphs, a .txt its content (UTF-8), any other type a notice.
 */
public class TBSFileView extends ScrollView {

    private final TextView textView;

    public TBSFileView(Context context) {
        this(context, null);
    }

    public TBSFileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setLineSpacing(0, 1.3f);
        addView(textView);
    }

    public void displayFile(File file) {
        String name = file.getName().toLowerCase(Locale.ROOT);
        String text;
        try {
            if (name.endsWith(".docx")) {
                text = readDocx(file);
            } else if (name.endsWith(".txt")) {
                try (BufferedSource source = Okio.buffer(Okio.source(file))) {
                    text = source.readUtf8();
                }
            } else {
                text = "暂不支持预览该类型的文件";
            }
        } catch (IOException e) {
            text = "文件读取错误";
        }
        textView.setText(text);
    }

    /**
     * Releases the shown text; called when the screen closes.
     */
    public void onStopDisplay() {
        textView.setText(null);
    }

    /**
     * Reads word/document.xml from the .docx archive: each paragraph becomes a line, tabs and
     * line breaks are kept, all other markup is dropped and the XML entities are decoded.
     */
    private static String readDocx(File file) throws IOException {
        try (ZipFile zip = new ZipFile(file)) {
            ZipEntry entry = zip.getEntry("word/document.xml");
            if (entry == null) {
                throw new IOException("word/document.xml missing");
            }
            String xml = Okio.buffer(Okio.source(zip.getInputStream(entry))).readUtf8();
            return xml.replace("</w:p>", "\n").replace("<w:tab/>", "\t").replace("<w:br/>", "\n")
                    .replaceAll("<[^>]*>", "")
                    .replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                    .replace("&apos;", "'").replace("&amp;", "&").trim();
        }
    }
}
