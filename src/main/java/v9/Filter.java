package v9;

// The sticker property model's filter slot; nothing in the app sets or reads one yet.
public class Filter {
}
