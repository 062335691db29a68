package app;

/**
 * Bet limits in INR, inclusive.
 */
public class AppConfig {

    public static final int minTotalBet = 10;
    public static final int maxTotalBet = 10000;
    public static final int minSingleBet = 10;
    public static final int maxSingleBet = 10000;
}
