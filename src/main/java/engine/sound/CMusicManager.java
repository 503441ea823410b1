/*
 * Declares an empty class with no fields or methods.
 */
package engine.sound;

public class CMusicManager {
}
