package unnamed;

import java.math.BigDecimal;

/**
 * Stands in for the JSON mapper's lazily parsed number: the number as read, parsed when a value is
 * asked for.
 */
public final class ParsedNumber extends Number {
	private final String value;

	public ParsedNumber(String value) {
		this.value = value;
	}

	@Override
	public int intValue() {
		return (int) longValue();
	}

	@Override
	public long longValue() {
		try {
			return Long.parseLong(value);
		} catch (NumberFormatException e) {
			return new BigDecimal(value).longValue();
		}
	}

	@Override
	public float floatValue() {
		return Float.parseFloat(value);
	}

	@Override
	public double doubleValue() {
		return Double.parseDouble(value);
	}

	@Override
	public String toString() {
		return value;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof ParsedNumber && value.equals(((ParsedNumber) obj).value);
	}

	@Override
	public int hashCode() {
		return value.hashCode();
	}
}
