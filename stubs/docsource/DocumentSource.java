// Stand-in for AndroidPdfViewer's source.DocumentSource: where a PDFView reads its document.
// Documents are opened with Apache PDFBox.
package docsource;

import android.content.Context;

import org.apache.pdfbox.pdmodel.PDDocument;

import java.io.IOException;

public interface DocumentSource {
    /** Opens the document; a wrong or missing password throws InvalidPasswordException. */
    PDDocument open(Context context, String password) throws IOException;
}
