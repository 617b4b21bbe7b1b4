// Stand-in for the content manager SDK's com.ibm.mm.sdk.common.DKLobICM: a document whose content is a file in a
// collection folder of the library server folder (see DKDatastoreICM).
package com.ibm.mm.sdk.common;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

public class DKLobICM {

    private final File file;
    private final String pid;
    private String mimeType;
    private byte[] content;

    public DKLobICM(File file, String pid) {
        this.file = file;
        this.pid = pid;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setContent(byte[] content) {
        this.content = content;
    }

    public void add() throws DKException {
        try {
            Files.write(file.toPath(), content == null ? new byte[0] : content);
        } catch (IOException e) {
            throw new DKException("cannot store document " + pid + ": " + e, 0);
        }
    }

    public DKPid getPidObject() {
        return new DKPid(pid);
    }

    public void retrieve(int options) throws DKException {
        try {
            content = Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            throw new DKException("document " + pid + " not found: " + e, 0);
        }
    }

    /** The whole content retrieved (the offset and length arguments are -1 = all for the callers). */
    public InputStream getInputStream(int options, int offset, int length) throws DKException {
        if (content == null) {
            retrieve(options);
        }
        return new ByteArrayInputStream(content);
    }

    public void del() throws DKException {
        if (!file.delete()) {
            throw new DKException("document " + pid + " not found", 0);
        }
    }
}
