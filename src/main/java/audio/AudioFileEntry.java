package audio;

public class AudioFileEntry {
    public String path;
    public String name;
    public long duration;
}
