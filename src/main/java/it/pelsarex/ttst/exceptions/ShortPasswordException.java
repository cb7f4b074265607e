/*
 * Checked exception with no message; toString reports a password that is too short.
 */
package it.pelsarex.ttst.exceptions;

public class ShortPasswordException extends Exception{
    private static final long serialVersionUID = 1L;

    public String toString() {
        return "The password is too short";
    }
}
