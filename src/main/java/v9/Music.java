package v9;

// The sticker property model's music slot; nothing in the app sets or reads one yet.
public class Music {
}
