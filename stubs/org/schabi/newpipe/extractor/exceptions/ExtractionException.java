// Stand-in for NewPipe Extractor org.schabi.newpipe.extractor.exceptions.ExtractionException (not served by Maven Central).
package org.schabi.newpipe.extractor.exceptions;

public class ExtractionException extends Exception {
    public ExtractionException(String message) {
        super(message);
    }

    public ExtractionException(String message, Throwable cause) {
        super(message, cause);
    }
}
