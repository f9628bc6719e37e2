package web;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Helper to open HTTP(S) connections.
 *
 */
public abstract class UrlReader
{
    /**
     * Returns the content found at a HTTP(S) URL.
     *
     * @param url The URL of the content
     * @return The content read, or null if nothing could be read
     */
    public static String readUrl(URL url)
    {
        return readUrlWithRedirect(url, null);
    }

    /**
     * Returns the content found at a HTTP(S) URL.
     *
     * @param url The URL of the content
     * @param newUrl if non null, its first element will be filled with the final URL of the connection
     * @return The content read, or null if nothing could be read
     */
    public static String readUrlWithRedirect(URL url, String[] newUrl)
    {
        // Result stays null only when opening the connection or its stream throws, since the
        // output buffer exists only after that.
        String result = null;
        BufferedInputStream inputStream = null;
        ByteArrayOutputStream outputStream = null;
        try
        {

            // getURL is read after getInputStream because only then does it reflect redirects that
            // were followed.
            URLConnection connection = url.openConnection();
            InputStream in = connection.getInputStream();

            // Filled only when the caller passes a non-empty array.
            if (newUrl != null && newUrl.length>0 )
            	newUrl[0] = connection.getURL().toString();
            
            inputStream = new BufferedInputStream(in, 4096);
            outputStream = new ByteArrayOutputStream(4096);
            byte[] buf = new byte[4096];
            int n = 0;
            // n starts at 0, so the first write is a no-op; -1 marks the end of the stream.
            while (n != -1) {
                outputStream.write(buf, 0, n);
                n = inputStream.read(buf);
            }
            // Decoded with the platform default charset.
            result = outputStream.toString();

        }
        catch (IOException e)
        {
            // ignore

        }
        finally
        {
            try
            {
                if (outputStream != null)
                {
                    // keeps whatever was read, even after a read error
                    result = outputStream.toString();
                    outputStream.close();
                }
                if (inputStream != null)
                {
                    inputStream.close();
                }
            }
            catch (IOException e)
            {
                // ignore
            }

        }
        return result;
    }
}
