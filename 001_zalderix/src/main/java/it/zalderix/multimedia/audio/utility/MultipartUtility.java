package it.zalderix.multimedia.audio.utility;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class MultipartUtility {

    private static final String LINE_FEED = "\r\n";

    private final String boundary = "----FenixBoundary" + System.currentTimeMillis();
    private final HttpURLConnection httpConn;
    /**
     * The body is kept until finish(), so headers can still be added after the fields.
     */
    private final ByteArrayOutputStream body = new ByteArrayOutputStream();

    /**
     * Prepares one multipart/form-data POST to the URL.
     * @param requestURL
     * @throws IOException 
     */
    public MultipartUtility(URL requestURL) throws IOException {
        httpConn = (HttpURLConnection) requestURL.openConnection();
        httpConn.setUseCaches(false);
        httpConn.setDoOutput(true);
        httpConn.setDoInput(true);
        httpConn.setRequestMethod("POST");
        httpConn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
    }

    private void write(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        body.write(bytes, 0, bytes.length);
    }

    /**
     * Adds a request header.
     * @param name
     * @param value 
     */
    public void addHeaderField(String name, String value) {
        httpConn.setRequestProperty(name, value);
    }

    /**
     * Adds a form field; a null value is sent empty.
     * @param name
     * @param value 
     */
    public void addFormField(String name, String value) {
        write("--" + boundary + LINE_FEED);
        write("Content-Disposition: form-data; name=\"" + name + "\"" + LINE_FEED);
        write("Content-Type: text/plain; charset=UTF-8" + LINE_FEED + LINE_FEED);
        write((value != null ? value : "") + LINE_FEED);
    }

    /**
     * Adds a file part.
     * @param fieldName
     * @param fileName
     * @param uploadFile
     * @throws IOException 
     */
    public void addFilePart(String fieldName, String fileName, File uploadFile) throws IOException {
        write("--" + boundary + LINE_FEED);
        write("Content-Disposition: form-data; name=\"" + fieldName + "\"; filename=\"" + (fileName != null ? fileName : uploadFile.getName()) + "\"" + LINE_FEED);
        write("Content-Type: application/octet-stream" + LINE_FEED + LINE_FEED);
        body.write(Files.readAllBytes(uploadFile.toPath()));
        write(LINE_FEED);
    }

    /**
     * Sends the request and reads the response.
     * @return the response's lines.
     * @throws IOException when the server does not answer 200.
     */
    public List<String> finish() throws IOException {
        write("--" + boundary + "--" + LINE_FEED);
        try (OutputStream out = httpConn.getOutputStream()) {
            body.writeTo(out);
        }
        int status = httpConn.getResponseCode();
        if (status != HttpURLConnection.HTTP_OK) {
            throw new IOException("Server returned status " + status);
        }
        List<String> response = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(httpConn.getInputStream(), StandardCharsets.UTF_8))) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                response.add(line);
            }
        }
        httpConn.disconnect();
        return response;
    }
}
