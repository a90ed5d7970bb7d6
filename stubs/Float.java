/*
 * Stand-in for the decimal floating-point class that CLDC 1.0 games carry, which no registry
 * serves. A value is m_Val x 10^m_E. The arithmetic is done in double and the result is rounded
 * back to 15 significant decimal digits, so sums such as 0.2 + 0.4 stay exact decimals. A result
 * that is not a number (a division by zero) is kept as m_Val 0 with an infinite exponent: it
 * does not throw from Div, it spreads through later operations, and atan refuses it.
 */
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.MathContext;

public class Float
{
    private static final long UNDEFINED = Long.MAX_VALUE;
    public long m_Val;
    public long m_E;

    public Float(long value) { this(value, 0); }

    public Float(long value, long exponent) { m_Val = value; m_E = exponent; }

    public Float(Float value) { this(value.m_Val, value.m_E); }

    private BigDecimal decimal()
    {
        return new BigDecimal(BigInteger.valueOf(m_Val), (int)-m_E);
    }

    private double toDouble()
    {
        return m_E == UNDEFINED ? Double.NaN : decimal().doubleValue();
    }

    private static Float of(double d)
    {
        if (Double.isNaN(d) || Double.isInfinite(d)) return new Float(0, UNDEFINED);
        BigDecimal b = new BigDecimal(d).round(new MathContext(15));
        if (b.signum() == 0) return new Float(0);
        b = b.stripTrailingZeros();
        return new Float(b.unscaledValue().longValue(), -b.scale());
    }

    public Float Add(Float f) { return of(toDouble() + f.toDouble()); }
    public Float Sub(Float f) { return of(toDouble() - f.toDouble()); }
    public Float Mul(Float f) { return of(toDouble() * f.toDouble()); }
    public Float Mul(long l) { return of(toDouble() * l); }
    public Float Div(Float f) { return of(toDouble() / f.toDouble()); }
    public Float Div(long l) { return of(toDouble() / l); }

    /** Drops the fraction, towards zero. */
    public static Float Int(Float f)
    {
        double d = f.toDouble();
        return of(d < 0 ? Math.ceil(d) : Math.floor(d));
    }

    public static Float sin(Float f) { return of(Math.sin(f.toDouble())); }
    public static Float cos(Float f) { return of(Math.cos(f.toDouble())); }
    public static Float toRadians(Float f) { return of(Math.toRadians(f.toDouble())); }

    public static Float atan(Float f)
    {
        if (f.m_E == UNDEFINED) throw new ArithmeticException("atan of an undefined value");
        return of(Math.atan(f.toDouble()));
    }

    public String toString()
    {
        return m_E == UNDEFINED ? "NaN" : decimal().toPlainString();
    }
}
