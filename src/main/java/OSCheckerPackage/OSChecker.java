package OSCheckerPackage;

/**
 * Tells which operating system the JVM runs on.
 */
public class OSChecker
{

    /**
     * True where the os.name system property names Windows.
     */
    public static boolean getIsWindows()
    {
        return System.getProperty("os.name", "").toLowerCase().startsWith("windows");
    }
}
