// Stand-in for the repackaged AndroidPdfViewer's UriSource: a PDF read from a content or file URI with
// Apache PDFBox.
package docsource;

import android.content.Context;
import android.net.Uri;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;

import java.io.ByteArrayOutputStream;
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
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) throw new FileNotFoundException(uri.toString());
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        }
        return Loader.loadPDF(out.toByteArray(), password == null ? "" : password);
    }
}
