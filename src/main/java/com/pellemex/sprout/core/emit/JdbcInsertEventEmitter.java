/*
 * Inserts each event as one row of a database table over JDBC. open loads the driver class and
 * connects; when clear is set, it also deletes every row in the table. emitEvent turns the
 * configured field specs into an ordered column-to-value map, builds an INSERT with one
 * placeholder per column and binds each value by its type. One connection serves all inserts until
 * close; flush does nothing.
 */
package com.pellemex.sprout.core.emit;

import com.pellemex.sprout.core.event.IEvent;
import com.pellemex.sprout.core.general.IAttributes;
import com.pellemex.sprout.core.time.IPeriod;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.Types;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

public class JdbcInsertEventEmitter implements IEventEmitter {

    private String driver;
    private String url;
    private String user;
    private String password;
    private String table;
    private String[] eventFields;
    private boolean clear;
    private Connection conn;
    private long eventCount;

    /**
     * Ordered column-to-value map shown as attributes. LinkedHashMap keeps spec order, so column
     * names and bound values line up by position.
     */
    class Line implements IAttributes {

        private Map<String, Object> map;

        Line() {
            map = new LinkedHashMap<String, Object>();
        }

        public Map<String, Object> getAttributesMap() {
            return (map);
        }
    }
    ;

    public void open() {
        try {
            Class.forName(driver);
            conn = DriverManager.getConnection(url, user, password);
            if (clear) {
                // Runs on each open, so the table is emptied before this run inserts anything.
                try (PreparedStatement ps = conn.prepareStatement("DELETE FROM " + table)) {
                    ps.executeUpdate();
                }
            }
        }
        catch (Exception e) {
            // Driver, connection and delete failures are all rethrown as RuntimeException.
            throw (new RuntimeException(e));
        }
    }

    public void close() {
        try {
            conn.close();
        }
        catch (Exception e) {
            throw (new RuntimeException(e));
        }
    }

    public void flush(IPeriod period) {
    }

    public void emitEvent(IEvent evt) {

        Line line = new Line();

        for (int n = 0; n < eventFields.length; n++) {
            assginField(eventFields[n], line, evt);
        }
        // A column named twice in the specs appears once, in its first position, holding the last
        // value assigned.
        String[] keys = line.getAttributesMap().keySet().toArray(new String[0]);

        // For the specs "ts,kind='click',user=uid" and table t, the command is INSERT INTO t (ts,
        // kind, user) VALUES (?, ?, ?).
        StringBuilder cmd = new StringBuilder();
        cmd.append("INSERT INTO ");
        cmd.append(table);
        cmd.append(" (");
        for (int n = 0; n < keys.length; n++) {
            cmd.append(keys[n]);
            if (n != keys.length - 1) {
                cmd.append(", ");
            }
        }
        cmd.append(") VALUES (");
        for (int n = 0; n < keys.length; n++) {
            cmd.append("?");
            if (n != keys.length - 1) {
                cmd.append(", ");
            }
        }
        cmd.append(")");

        try (PreparedStatement ps = conn.prepareStatement(cmd.toString())) {
            for (int n = 0; n < keys.length; n++) {
                Object value = line.getAttributesMap().get(keys[n]);
                // Integer and Double get typed setters, and a Date becomes a Timestamp from its
                // milliseconds. Null is bound as SQL NULL and anything else as its toString text.
                // Parameter indexes start at 1.
                if (value instanceof Integer) {
                    ps.setInt(n + 1, (Integer) value);
                }
                else if (value instanceof Double) {
                    ps.setDouble(n + 1, (Double) value);
                }
                else if (value instanceof Date) {
                    ps.setTimestamp(n + 1, new java.sql.Timestamp(((Date) value).getTime()));
                }
                else if (value == null) {
                    ps.setNull(n + 1, Types.NULL);
                }
                else {
                    ps.setString(n + 1, value.toString());
                }
            }
            ps.executeUpdate();
            // Counted only after the insert succeeds; any failure is rethrown unchecked.
            eventCount++;
        }
        catch (Exception e) {
            throw (new RuntimeException(e));
        }
    }

    /**
     * Parses one spec. "col" copies event field col, "col=other" copies event field other, and
     * "col='text'" stores the literal text.
     */
    private void assginField(String eventField, Line line, IEvent evt) {

        String[] toks = eventField.split("=");
        String key = toks[0];

        Object value;
        if (toks.length < 2) {
            value = evt.getEventFields().get(key);
        }
        else {
            // Only a value with single quotes at both ends is a literal; "'web'" becomes web.
            if (toks[1].matches("^'.*'$")) {
                value = toks[1].substring(1, toks[1].length() - 1);
            }
            else {
                value = evt.getEventFields().get(toks[1]);
            }
        }
        line.getAttributesMap().put(key, value);
    }

    @Override
    public long getEventCount() {
        return (eventCount);
    }

    public void setDriver(String driver) {
        this.driver = driver;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setTable(String table) {
        this.table = table;
    }

    public void setEventFields(String eventFields) {
        // Splits on commas without trimming, so "a, b" yields a second spec " b" with a leading
        // space.
        this.eventFields = eventFields.split(",");
    }

    public void setClear(boolean clear) {
        this.clear = clear;
    }
}
