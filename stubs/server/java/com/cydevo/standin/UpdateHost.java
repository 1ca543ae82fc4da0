/*
 * Stand-in for the update host: serves the release folder (stubs/server/release, the same folder the FTP server
 * hands out) over HTTPS, so `_update.json` is the version file that lies beside the content, and `update.zip` is
 * zipped from the content of the folder it is asked for.
 */
package com.cydevo.standin;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class UpdateHost {

    private UpdateHost() {
    }

    static void register() {
        StandIn.route("release", UpdateHost::serve);
    }

    private static StandIn.Reply serve(StandIn.Request request) throws Exception {
        File root = StandIn.RELEASE.getCanonicalFile();
        File file = new File(StandIn.DIR, request.path).getCanonicalFile();
        if (!file.getPath().startsWith(root.getPath())) return StandIn.Reply.notFound();
        if (file.isFile()) {
            String type = file.getName().endsWith(".json") ? "application/json" : "application/octet-stream";
            return new StandIn.Reply(200, type, Files.readAllBytes(file.toPath()));
        }
        File folder = file.getParentFile();
        if (file.getName().equals("update.zip") && folder.isDirectory()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                for (File part : folder.listFiles(File::isFile)) {
                    zip.putNextEntry(new ZipEntry(part.getName()));
                    zip.write(Files.readAllBytes(part.toPath()));
                    zip.closeEntry();
                }
            }
            return new StandIn.Reply(200, "application/zip", bytes.toByteArray());
        }
        return StandIn.Reply.notFound();
    }
}
