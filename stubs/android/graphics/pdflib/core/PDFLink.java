// Stand-in for the native PDF binding PDFLink: the password check is done with Apache PDFBox.
package android.graphics.pdflib.core;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;

import java.io.IOException;

import docsource.PathDocumentSource;

public final class PDFLink {
    private PDFLink() {
    }

    /**
     * Returns 1 when the PDF behind the open file descriptor opens with this password (null: none),
     * 0 when the password is refused. A file that can't be read at all throws.
     */
    public static int cIsPasswordCorrect(int fd, String password) throws IOException {
        // The descriptor is reopened through /proc, so the caller's descriptor and offset stay untouched.
        try (PDDocument ignored = new PathDocumentSource("/proc/self/fd/" + fd).open(null, password)) {
            return 1;
        } catch (InvalidPasswordException e) {
            return 0;
        }
    }
}
