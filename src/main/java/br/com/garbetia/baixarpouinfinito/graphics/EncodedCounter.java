package br.com.garbetia.baixarpouinfinito.graphics;

/**
 * Um contador que codifica seu valor em uma string de base 94. Quando seu valor é zero, o
 * contador é codificado com "~".
 */
public class EncodedCounter extends Object {
	/**
	 * Valor codificado do contador, e.g. "4", "~"
	 */
	private String value;

	/**
	 * Starts at zero, whose encoding is "~".
	 */
	public EncodedCounter() {
		value = "~";
	}
	
	public EncodedCounter(int initialValue) {
		setValue(initialValue);
	}
	/**
	 * Obtém o valor decodificado do contador.
	 */
	public int getValue() {
		return Utils.decodeInt(value);
	}

	/**
	 * Define um novo valor para o contador. Ele será codificado antes de ser armazenado.
	 */
	public void setValue(int value) {
		this.value = Utils.encodeInt(value);
	}

	/**
	 * Indica se o valor codificado é o mesmo de outro contador.
	 */
	public boolean isSameAs(EncodedCounter other) {
		// Compares the encoded strings, not decoded values; other must not be null.
		return value.equals(other.value);
	}
	
	/**
	 * Incrementa o contador em 1.
	 */
	public void increment() {
		// Each update decodes, changes and re-encodes, so the stored string is always the encoding
		// of the current value.
		value = Utils.encodeInt(Utils.decodeInt(value) + 1);
	}

	/**
	 * Incrementa o contador pelo valor especificado.
	 */
	public void add(int step) {
		value = Utils.encodeInt(Utils.decodeInt(value) + step);
	}

	/**
	 * Decrementa o contador em 1.
	 */
	public void decrement() {
		value = Utils.encodeInt(Utils.decodeInt(value) - 1);
	}

	/**
	 * Subtrai o valor especificado do contador.
	 */
	public void subtract(int step) {
		value = Utils.encodeInt(Utils.decodeInt(value) - step);
	}

	// Other names callers use for the same reads and writes.
	public int get() { return getValue(); }
	public int value() { return getValue(); }
	public int a() { return getValue(); }
	public int getAmount() { return getValue(); }
	public int getLevel() { return getValue(); }
	public int getCount() { return getValue(); }
	public int getId() { return getValue(); }
	public void set(int v) { setValue(v); }
	public void a(int v) { setValue(v); }
	public void setLevel(int v) { setValue(v); }
	public void setCount(int v) { setValue(v); }
	public void advance() { increment(); }
	public void reset() { setValue(0); }
	public void clear() { setValue(0); }
}
