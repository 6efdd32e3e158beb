// Stand-in for the content server, which can't be had here: the wallpaper list and ads documents
// and the image host. It runs on 127.0.0.1, serves the sample files in stubs/data and points the
// app at itself through the setting wallpaper.server.
package com.dorromex.stub;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public class ContentServer extends Dispatcher {

    private static final File DATA = new File("stubs/data");

    public final MockWebServer server = new MockWebServer();

    /**
     * What every request outside the image path gets: the document the run names for it. The
     * hidden document addresses are never read, so the run decides which document comes next.
     */
    public volatile MockResponse document = new MockResponse().setResponseCode(404);

    public ContentServer start() throws IOException {
        // Quiet: the server would log every request
        Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING);
        server.setDispatcher(this);
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty("wallpaper.server", "http://127.0.0.1:" + server.getPort());
        return this;
    }

    /**
     * Names the sample document in stubs/data that the next document requests get.
     */
    public ContentServer serve(String name) {
        document = file(new File(DATA, name));
        return this;
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String path = request.getPath();
        // Images by id, with or without a size suffix such as =w360
        if (path.startsWith("/u/0/d/")) {
            return file(new File(DATA, "images/" + path.substring(7).replaceAll("=.*", "") + ".png"));
        }
        return document;
    }

    private static MockResponse file(File file) {
        try {
            return new MockResponse().setBody(new Buffer().write(Files.readAllBytes(file.toPath())));
        } catch (IOException e) {
            return new MockResponse().setResponseCode(404);
        }
    }
}
