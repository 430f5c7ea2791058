package com.britevan.eyetv.portablelib.swig;

/**
 * Stand-in for the native engine's EPG event (also named MediaSource): one programme of a channel,
 * made from a pointer of a ProgramList. Times are seconds since 1970.
 */
public class EpgEvent {
    /** The event record the stand-in engine generated (EyeTVEngine.listPrograms). */
    static final class Record {
        final TunerChannel channel;
        final long start;
        final long end;
        final String title;
        final String subtitle;
        final String description;
        final String extendedDescription;
        final int category;
        final int genre;
        final int eventId;

        Record(TunerChannel channel, long start, long end, String title, String subtitle, String description,
               String extendedDescription, int category, int genre, int eventId) {
            this.channel = channel;
            this.start = start;
            this.end = end;
            this.title = title;
            this.subtitle = subtitle;
            this.description = description;
            this.extendedDescription = extendedDescription;
            this.category = category;
            this.genre = genre;
            this.eventId = eventId;
        }
    }

    private final Record record;

    public EpgEvent(long cPtr, boolean cMemoryOwn) {
        record = NativeObjects.get(cPtr, Record.class);
        if (cMemoryOwn) {
            NativeObjects.remove(cPtr);
        }
    }

    public String getTitle() {
        return record.title;
    }

    public String getSubtitle() {
        return record.subtitle;
    }

    public String getDescription() {
        return record.description;
    }

    public String getExtendedDescription() {
        return record.extendedDescription;
    }

    public double getStartTime() {
        return record.start;
    }

    public double getEndTime() {
        return record.end;
    }

    /** The start time, which the guide uses for the event's date. */
    public double getExtraInfo() {
        return record.start;
    }

    public int getCategory() {
        return record.category;
    }

    public int getGenre() {
        return record.genre;
    }

    /** The service the event belongs to. */
    public Stream getStream() {
        return new Stream(record.channel, record.eventId, false, true);
    }

    /** The event's channel as its one sub-channel. */
    public SubchannelList getSubchannels() {
        SubchannelList list = new SubchannelList();
        Subchannel subchannel = new Subchannel();
        subchannel.setId(record.channel.serviceId);
        subchannel.setMajorNumber(record.channel.channelNumber);
        subchannel.setMinorNumber(record.channel.channelNumberMinor);
        subchannel.setName(record.channel.name);
        list.add(subchannel);
        return list;
    }
}
