// Stand-in for AndroidPdfViewer's UriSource: a PDF read from a content or file URI with
// Apache PDFBox.
package docsource;

import android.content.Context;
import android.net.Uri;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.io.RandomAccessReadBuffer;
import org.apache.pdfbox.pdmodel.PDDocument;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class ContentDocumentSource implements DocumentSource {
    private final Uri uri;

    public ContentDocumentSource(Uri uri) {
        this.uri = uri;
    }

    @Override
    public PDDocument open(Context context, String password) throws IOException {
        if (uri == null) throw new FileNotFoundException("no document uri");
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) throw new FileNotFoundException(uri.toString());
            // The whole stream goes through PDFBox here, whereas the library's UriSource hands a
            // file descriptor to Pdfium.
            return Loader.loadPDF(new RandomAccessReadBuffer(in), password == null ? "" : password);
        }
    }
}
