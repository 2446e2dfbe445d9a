/*
 * Wraps a string whose toString shows it in angle brackets: "x" prints as "<x>".
 */
package unnamed;

public final class Symbol {

    public final String value;

    public Symbol(String str) {
        this.value = str;
    }

    @Override
    public String toString() {
        return new StringBuilder().append('<').append(this.value).append('>').toString();
    }
}
