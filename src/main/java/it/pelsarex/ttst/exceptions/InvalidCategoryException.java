/*
 * Checked exception with no message; toString reports a category that does not exist.
 */
package it.pelsarex.ttst.exceptions;

public class InvalidCategoryException extends Exception {
    private static final long serialVersionUID = 1L;

    public String toString() {
        return "The category does not exist";
    }
}
