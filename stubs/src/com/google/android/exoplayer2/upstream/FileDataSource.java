// Stand-in for ExoPlayer 2.8 (not served; the served versions lack this API):
// reads a local file.
package com.google.android.exoplayer2.upstream;

import java.io.FileInputStream;
import java.io.IOException;

public final class FileDataSource implements DataSource {
    private FileInputStream input;

    @Override
    public long open(DataSpec dataSpec) throws FileDataSourceException {
        try {
            // Always reads from the file's start, where ExoPlayer's FileDataSource seeks to the
            // spec's position and limits its length.
            input = new FileInputStream(dataSpec.uri.getPath());
            return input.getChannel().size();
        } catch (IOException e) {
            throw new FileDataSourceException(e);
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws FileDataSourceException {
        try {
            return input.read(buffer, offset, readLength);
        } catch (IOException e) {
            throw new FileDataSourceException(e);
        }
    }

    @Override
    public void close() throws FileDataSourceException {
        try {
            if (input != null) {
                input.close();
            }
        } catch (IOException e) {
            throw new FileDataSourceException(e);
        } finally {
            input = null;
        }
    }

    public static class FileDataSourceException extends IOException {
        public FileDataSourceException(IOException cause) {
            super(cause);
        }
    }
}
