package v9;

// The sticker property model's effect slot; nothing in the app sets or reads one yet.
public class Effect {
}
