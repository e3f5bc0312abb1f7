// Stand-in for AndroidPdfViewer's FileSource: a PDF read from a file path with Apache PDFBox.
package docsource;

import android.content.Context;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;

import java.io.File;
import java.io.IOException;

public class PathDocumentSource implements DocumentSource {
    private final String path;

    public PathDocumentSource(String path) {
        this.path = path;
    }

    @Override
    public PDDocument open(Context context, String password) throws IOException {
        return Loader.loadPDF(new File(path), password == null ? "" : password);
    }
}
