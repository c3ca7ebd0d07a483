package com.gardatra.watermark.exception;

/**
 * Checked exception carrying an optional message, with no added fields.
 */
public class MyException extends Exception {
    public MyException() {
        super();
    }

    public MyException(String message) {
        super(message);
    }
}
