/*
 * Persists one UTF string of scores as record 1 of the "topscore" record store and caches it in
 * data. open loads that record, or writes a default when the store is empty. getData triggers one
 * load and then closes the store. save rewrites record 1, opening and closing the store around the
 * write when none is open. Record-store failures are swallowed.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

final class TopScoreStore {

    static RecordStore store;

    /**
     * Set only after open finishes loading or seeding; later open calls return right after
     * reopening the store.
     */
    static boolean initialized = false;

    static String data;

    private TopScoreStore() {
    }

    private static void writeDefaultRecord() {
        ByteArrayOutputStream buffer;
        DataOutputStream dataOut;
        byte[] record;
        buffer = new ByteArrayOutputStream();
        dataOut = new DataOutputStream(buffer);
        try {
            try {
                // When addRecord seeds an empty store, the new record gets ID 1, which is the ID
                // that open and save address.
                data = "A@0/B*0~C^0(D)0!E#0%F&0_0";
                dataOut.writeUTF(data);
                record = buffer.toByteArray();
                dataOut.close();
            } catch (IOException ex) {
                throw new RecordStoreException();
            }
            store.addRecord(record, 0, record.length);
        } catch (RecordStoreException ex) {
            close();
        }
    }

    static final void open() {
        ByteArrayInputStream buffer;
        DataInputStream dataIn;
        byte[] record;
        try {
            store = RecordStore.openRecordStore("topscore", true);
            // Once loaded, only the handle is refreshed and data keeps its cached value.
            if (initialized) {
                return;
            }
            if (store.getNumRecords() == 0) {
                writeDefaultRecord();
            } else {
                record = store.getRecord(1);
                if (record != null) {
                    try {
                        buffer = new ByteArrayInputStream(record);
                        dataIn = new DataInputStream(buffer);
                        data = dataIn.readUTF();
                        dataIn.close();
                        // An empty stored string is replaced by the default and rewritten through
                        // save, which uses the store that is still open.
                        if (data.equals("")) {
                            data = "A@0/B*0~C^0(D)0!E#0%F&0_0";
                            save(data);
                        }
                    } catch (IOException ex) {
                    }
                }
            }
            initialized = true;
        } catch (RecordStoreException ex) {
        }
    }

    static final void close() {
        if (store != null) {
            try {
                store.closeRecordStore();
            } catch (RecordStoreException ex) {
            }
            store = null;
        }
    }

    static final void save(String scores) {
        ByteArrayOutputStream buffer;
        DataOutputStream dataOut;
        byte[] record;
        try {
            try {
                buffer = new ByteArrayOutputStream();
                dataOut = new DataOutputStream(buffer);
                dataOut.writeUTF(scores);
                record = buffer.toByteArray();
                dataOut.close();
            } catch (IOException ex) {
                throw new RecordStoreException();
            }
            // With no open store, save opens, writes and closes; open seeds record 1 first if the
            // store is empty.
            if (store == null) {
                open();
                store.setRecord(1, record, 0, record.length);
                close();
            } else {
                store.setRecord(1, record, 0, record.length);
            }
        } catch (RecordStoreException ex) {
        }
        // The cache is updated even when the write failed.
        data = scores;
    }

    static final String getData() {
        // Only the first call reads from storage and closes the store right after; later calls
        // return the cached string.
        if (!initialized) {
            open();
            close();
        }
        return data;
    }
}
