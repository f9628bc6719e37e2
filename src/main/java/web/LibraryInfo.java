package web;

/**
 * Collects info about library.
 *
 */
public class LibraryInfo
{

    private static LibraryInfo instance;

    private LibraryInfo()
    {

    }

    /**
     * Created lazily; synchronized so that concurrent first calls share one instance.
     */
    public static synchronized LibraryInfo getInstance()
    {
        if (instance == null)
        {
            instance = new LibraryInfo();
        }
        return instance;
    }

    public String getName()
    {
        return "SCSLibrary";
    }

    /**
     * Fixed identifier, returned as is.
     */
    public String getLibraryId() { return "3d93f90b"; }

    // current library version
    public String getVersion()
    {
        return "7.20.1";
    }

    // true if library is in test mode
    public boolean isTestMode()
    {
        return false;
    }

}
