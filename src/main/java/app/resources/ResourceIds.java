/*
 * Holds a table of integer positions and a set of integer id arrays as public static fields, all
 * given their values by one static initializer when the class is first initialized. Each int field
 * is a zero-based position used to pick one entry out of one of the arrays, but nothing here ties
 * a position to a particular array, so that pairing lives with the code that reads these fields.
 * There are no methods: reading a field is the whole interface, and the first read of any of these
 * non-final fields makes the JVM run the static block before the value is returned.
 */
package app.resources;

/**
 * Styleable attribute indices and the attribute id arrays they index into.
 */
public abstract class ResourceIds {
	/**
	 * Position 12 in whichever array it is paired with, so that array needs at least 13 entries; a
	 * position at or past an array's length makes the read throw ArrayIndexOutOfBoundsException.
	 * Like every field here it is not final, so the compiler cannot inline it as a constant: each
	 * read goes to the field itself, and a write from any code changes the value for every later
	 * reader.
	 */
	public static int indexA0;
	public static int indexA1;
	/**
	 * Value 3, so it is only valid against an array of four or more entries; the one-entry arrays
	 * below, such as styleableb, accept position 0 alone.
	 */
	public static int indexA3;
	public static int indexA4;
	public static int indexA5;
	/**
	 * This field and the next both get 24. Equal values do not clash, because a position only
	 * counts within the array it is applied to; two fields with the same number may point at
	 * different ids in different arrays.
	 */
	public static int indexA6;
	public static int indexA7;
	public static int indexA8;
	public static int indexA9;
	/**
	 * With indexA0 (12) and the C0 to J0 fields this forms a run that rises by one per letter up
	 * to indexJ0 at 21, but indexK0 then jumps to 23, so a value cannot be worked out by counting
	 * from its neighbours in this list.
	 */
	public static int indexB0;
	public static int indexB1;
	public static int indexB3;
	public static int indexB6;
	public static int indexB7;
	public static int indexB8;
	public static int indexB9;
	/**
	 * Set to 14 in the static block; every index field is assigned exactly once there from a
	 * literal, and none of them is computed from another field.
	 */
	public static int indexC0;
	public static int indexC1;
	public static int indexC3;
	public static int indexC4;
	/**
	 * Value 26, one of several fields set to 26 (indexC7 and indexg0 too); callers must use the
	 * field name, not the number, to stay correct if the numbering changes.
	 */
	public static int indexC6;
	public static int indexC7;
	public static int indexC8;
	public static int indexC9;
	public static int indexD0;
	public static int indexD1;
	public static int indexD3;
	public static int indexD4;
	public static int indexD6;
	public static int indexD8;
	public static int indexE0;
	/**
	 * Set to 37 while indexF1 is 39: the 1-suffix run A1 to H1 skips 38, so adding or moving a
	 * field here means checking the number it is given in the static block, not its place in this
	 * list.
	 */
	public static int indexE1;
	public static int indexE3;
	public static int indexE4;
	public static int indexE5;
	public static int indexE6;
	public static int indexE7;
	public static int indexE8;
	public static int indexF0;
	public static int indexF1;
	public static int indexF3;
	public static int indexF6;
	public static int indexF7;
	public static int indexF8;
	public static int indexG0;
	/**
	 * The bare-letter fields starting here count 0, 1, 2 and so on (indexG 0, indexH 1, indexI 2
	 * up to indexZ 19). Position 0 is valid for any array with at least one entry, but an empty
	 * array such as styleabled rejects even 0.
	 */
	public static int indexG;
	public static int indexG1;
	public static int indexG3;
	public static int indexG7;
	public static int indexG8;
	public static int indexH0;
	public static int indexH;
	public static int indexH1;
	/**
	 * Value 0, as are indexH5, indexI3, indexI6 and many others; a zero position picks the first
	 * entry of its array.
	 */
	public static int indexH4;
	public static int indexH5;
	public static int indexH7;
	public static int indexH8;
	public static int indexI0;
	public static int indexI;
	public static int indexI3;
	public static int indexI4;
	public static int indexI6;
	public static int indexI7;
	public static int indexI8;
	public static int indexJ0;
	public static int indexJ;
	public static int indexJ2;
	public static int indexJ3;
	public static int indexJ4;
	public static int indexJ6;
	public static int indexJ7;
	public static int indexJ8;
	/**
	 * Set to 23, the value after the skipped 22 in the 0-suffix run; see indexB0.
	 */
	public static int indexK0;
	public static int indexK;
	public static int indexK2;
	public static int indexK3;
	public static int indexK4;
	public static int indexK6;
	public static int indexK7;
	public static int indexK8;
	/**
	 * The 1-suffix numbering starts over at 0 here, after indexA1 to indexH1 have climbed to 41;
	 * indexL1 0 and indexM1 1 are followed by another restart at indexO1 0, and the lower-case a1
	 * to z1 fields run from 7 to 32.
	 */
	public static int indexL1;
	public static int indexL;
	public static int indexL2;
	public static int indexL3;
	public static int indexL4;
	public static int indexL5;
	public static int indexL6;
	public static int indexL7;
	public static int indexL8;
	/**
	 * Value 6, continuing the bare-letter run that begins with indexG at 0.
	 */
	public static int indexM;
	public static int indexM1;
	public static int indexM2;
	public static int indexM3;
	public static int indexM5;
	public static int indexM6;
	public static int indexM7;
	public static int indexM8;
	public static int indexN2;
	public static int indexN;
	public static int indexN3;
	public static int indexN5;
	public static int indexN6;
	public static int indexN7;
	public static int indexN8;
	/**
	 * Value 3; the 0-suffix fields hold several independent counts (indexO0 3, indexQ0 0, indexT0
	 * 0 to indexZ0 6, indexa0 20 to indexg0 26, indexk0 0), so fields sharing a suffix cannot be
	 * assumed to index the same array.
	 */
	public static int indexO0;
	public static int indexO;
	public static int indexO1;
	public static int indexO3;
	public static int indexO5;
	public static int indexO6;
	public static int indexO7;
	public static int indexO8;
	/**
	 * Value 12 while indexO7 is 10 and indexQ7 is 14: the 7-suffix run steps by two around here,
	 * skipping 11 and 13.
	 */
	public static int indexP1;
	public static int indexP;
	public static int indexP3;
	public static int indexP5;
	public static int indexP6;
	public static int indexP7;
	public static int indexP8;
	public static int indexQ0;
	public static int indexQ;
	public static int indexQ1;
	public static int indexQ2;
	public static int indexQ3;
	public static int indexQ5;
	public static int indexQ6;
	public static int indexQ7;
	public static int indexQ8;
	public static int indexR2;
	public static int indexR;
	public static int indexR3;
	public static int indexR5;
	public static int indexR6;
	public static int indexR8;
	public static int indexS2;
	public static int indexS;
	public static int indexS5;
	public static int indexS7;
	public static int indexS8;
	/**
	 * Another restart of a count at 0; from indexT0 to indexZ0 the values run 0 to 6 without a
	 * gap, so all seven need an array of at least seven entries if they are used with one array.
	 */
	public static int indexT0;
	public static int indexT;
	public static int indexT2;
	public static int indexT3;
	public static int indexT5;
	public static int indexT8;
	public static int indexU0;
	public static int indexU;
	public static int indexU2;
	public static int indexU3;
	public static int indexU5;
	public static int indexU7;
	public static int indexU8;
	public static int indexV0;
	public static int indexV;
	public static int indexV2;
	public static int indexV3;
	public static int indexV7;
	public static int indexV8;
	public static int indexW0;
	public static int indexW;
	public static int indexW2;
	public static int indexW3;
	public static int indexW4;
	public static int indexW7;
	public static int indexW8;
	public static int indexX0;
	public static int indexX;
	public static int indexX3;
	public static int indexX4;
	public static int indexX5;
	public static int indexX7;
	public static int indexX8;
	public static int indexY0;
	public static int indexY;
	public static int indexY2;
	public static int indexY3;
	public static int indexY4;
	public static int indexY5;
	public static int indexY7;
	public static int indexY8;
	/**
	 * Value 6, the end of the run that starts at indexT0.
	 */
	public static int indexZ0;
	public static int indexZ;
	public static int indexZ2;
	public static int indexZ3;
	public static int indexZ4;
	public static int indexZ5;
	public static int indexZ6;
	public static int indexZ7;
	public static int indexZ8;
	/**
	 * Value 20; the lower-case 0-suffix run from here to indexg0 covers 20 to 26 and overlaps the
	 * numbers already used by indexI0 and indexJ0.
	 */
	public static int indexa0;
	public static int indexa1;
	public static int indexa3;
	public static int indexa4;
	public static int indexa5;
	public static int indexa6;
	public static int indexa8;
	public static int indexa9;
	public static int indexb0;
	public static int indexb1;
	public static int indexb3;
	public static int indexb4;
	public static int indexb6;
	public static int indexb8;
	public static int indexb9;
	public static int indexc0;
	public static int indexc1;
	public static int indexc3;
	public static int indexc4;
	public static int indexc5;
	public static int indexc7;
	public static int indexc8;
	public static int indexc9;
	public static int indexd0;
	public static int indexd1;
	public static int indexd3;
	public static int indexd5;
	public static int indexd6;
	public static int indexd7;
	public static int indexd8;
	public static int indexd9;
	public static int indexe0;
	public static int indexe1;
	public static int indexe3;
	public static int indexe4;
	public static int indexe5;
	public static int indexe6;
	public static int indexe7;
	public static int indexe8;
	/**
	 * Value 64, while indexd9 is 61: the 9-suffix run skips 62 and 63, then climbs one per letter
	 * to 73 at indexn9.
	 */
	public static int indexe9;
	public static int indexf0;
	public static int indexf1;
	public static int indexf3;
	public static int indexf4;
	public static int indexf5;
	public static int indexf6;
	public static int indexf7;
	public static int indexf8;
	public static int indexf9;
	public static int indexg0;
	public static int indexg1;
	public static int indexg2;
	public static int indexg3;
	public static int indexg4;
	public static int indexg5;
	public static int indexg6;
	public static int indexg7;
	public static int indexg8;
	public static int indexg9;
	/**
	 * Value 14; the h-row fields mostly take values one above the matching g-row fields (indexg1
	 * 13, indexg3 8, indexg8 12 against indexh1 14, indexh3 9, indexh8 13).
	 */
	public static int indexh1;
	public static int indexh2;
	public static int indexh3;
	public static int indexh4;
	public static int indexh5;
	public static int indexh6;
	public static int indexh7;
	public static int indexh8;
	public static int indexh9;
	public static int indexi1;
	public static int indexi3;
	public static int indexi4;
	public static int indexi5;
	public static int indexi6;
	public static int indexi7;
	public static int indexi8;
	public static int indexi9;
	public static int indexj1;
	public static int indexj3;
	public static int indexj4;
	public static int indexj5;
	public static int indexj6;
	public static int indexj7;
	public static int indexj8;
	public static int indexj9;
	public static int indexk0;
	public static int indexk1;
	public static int indexk2;
	public static int indexk3;
	public static int indexk4;
	public static int indexk5;
	public static int indexk6;
	public static int indexk7;
	public static int indexk8;
	public static int indexk9;
	public static int indexl0;
	/**
	 * Value 0; indexl, indexm and indexn count 0, 1, 2, and indexo then restarts that count's
	 * partner run at 3 while indexo0 is 0.
	 */
	public static int indexl;
	public static int indexl1;
	public static int indexl3;
	public static int indexl4;
	public static int indexl5;
	public static int indexl6;
	public static int indexl7;
	public static int indexl8;
	public static int indexl9;
	public static int indexm0;
	public static int indexm;
	public static int indexm1;
	public static int indexm3;
	public static int indexm4;
	public static int indexm5;
	public static int indexm6;
	public static int indexm7;
	public static int indexm8;
	public static int indexm9;
	public static int indexn1;
	public static int indexn;
	public static int indexn3;
	public static int indexn4;
	public static int indexn5;
	public static int indexn6;
	public static int indexn7;
	public static int indexn8;
	/**
	 * Value 73, the largest position set anywhere in the static block, so the array it is used
	 * with needs at least 74 entries. Only the longest arrays here meet that, for example
	 * styleableT7 with exactly 74 entries and styleableE with 127.
	 */
	public static int indexn9;
	public static int indexo0;
	public static int indexo;
	public static int indexo1;
	public static int indexo3;
	public static int indexo5;
	public static int indexo6;
	public static int indexo7;
	public static int indexo8;
	public static int indexp0;
	public static int indexp;
	public static int indexp1;
	public static int indexp2;
	public static int indexp3;
	public static int indexp5;
	public static int indexp6;
	public static int indexp7;
	public static int indexp8;
	/**
	 * Value 0, restarting the 9-suffix numbering after indexn9 reached 73; indexp9, indexq9 and
	 * indexr9 then run 0, 1, 2.
	 */
	public static int indexp9;
	public static int indexq0;
	public static int indexq;
	public static int indexq1;
	public static int indexq2;
	public static int indexq3;
	public static int indexq5;
	public static int indexq6;
	public static int indexq7;
	public static int indexq8;
	public static int indexq9;
	public static int indexr0;
	public static int indexr;
	public static int indexr1;
	public static int indexr2;
	public static int indexr3;
	public static int indexr4;
	public static int indexr5;
	public static int indexr6;
	public static int indexr7;
	public static int indexr8;
	public static int indexr9;
	public static int indexs0;
	public static int indexs;
	public static int indexs1;
	public static int indexs4;
	public static int indexs6;
	public static int indexs7;
	public static int indexs8;
	public static int indext0;
	public static int indext;
	public static int indext1;
	public static int indext3;
	public static int indext6;
	public static int indext7;
	public static int indext8;
	public static int indexu0;
	public static int indexu1;
	public static int indexu3;
	public static int indexu4;
	public static int indexu6;
	public static int indexu7;
	public static int indexu8;
	/**
	 * Another 9-suffix restart at 0; indexu9 to indexz9 count 0 to 5 without a gap.
	 */
	public static int indexu9;
	public static int indexv0;
	public static int indexv1;
	public static int indexv3;
	public static int indexv4;
	public static int indexv6;
	public static int indexv7;
	public static int indexv8;
	public static int indexv9;
	public static int indexw0;
	public static int indexw;
	public static int indexw1;
	public static int indexw3;
	public static int indexw6;
	public static int indexw7;
	public static int indexw8;
	public static int indexw9;
	public static int indexx0;
	public static int indexx;
	public static int indexx1;
	public static int indexx6;
	public static int indexx7;
	public static int indexx8;
	public static int indexx9;
	public static int indexy0;
	public static int indexy;
	public static int indexy1;
	public static int indexy3;
	public static int indexy4;
	public static int indexy6;
	public static int indexy7;
	public static int indexy8;
	public static int indexy9;
	public static int indexz0;
	public static int indexz1;
	public static int indexz3;
	public static int indexz4;
	public static int indexz6;
	public static int indexz7;
	public static int indexz8;
	/**
	 * Last index field, set to 5. Every index value set in the static block lies between 0 and 73,
	 * so none is negative and none needs more than 74 entries.
	 */
	public static int indexz9;

	/**
	 * Each array field is declared without an initializer, so it is null until the static block
	 * assigns it; only code that runs during this class's own initialization, before that
	 * assignment, could observe the null.
	 */
	public static int[] styleablea;
	public static int[] styleableb;
	public static int[] styleablec;
	public static int[] styleabled;
	public static int[] styleablee;
	public static int[] styleablef;
	public static int[] styleableg;
	public static int[] styleableh;
	public static int[] styleablei;
	public static int[] styleablej;
	public static int[] styleablek;
	public static int[] styleableu;
	public static int[] styleablev;
	public static int[] styleablez;
	public static int[] styleableA;
	public static int[] styleableB;
	public static int[] styleableC;
	public static int[] styleableD;
	public static int[] styleableE;
	public static int[] styleableF;
	/**
	 * A separate field from styleableh: the digit suffix makes a different name, and the two hold
	 * different contents (styleableh has six entries, this one ten).
	 */
	public static int[] styleableh0;
	public static int[] styleablei0;
	public static int[] styleablej0;
	public static int[] styleablen0;
	public static int[] styleableL0;
	public static int[] styleableM0;
	public static int[] styleableN0;
	public static int[] styleableP0;
	public static int[] styleableR0;
	public static int[] styleableS0;
	public static int[] styleableI1;
	public static int[] styleableJ1;
	public static int[] styleableK1;
	public static int[] styleableN1;
	public static int[] styleableR1;
	public static int[] styleableS1;
	public static int[] styleableT1;
	public static int[] styleableU1;
	public static int[] styleableV1;
	public static int[] styleableW1;
	public static int[] styleableX1;
	public static int[] styleableY1;
	public static int[] styleableZ1;
	public static int[] styleablea2;
	public static int[] styleableb2;
	public static int[] styleablec2;
	public static int[] styleabled2;
	public static int[] styleablee2;
	public static int[] styleablef2;
	public static int[] styleablei2;
	public static int[] styleablej2;
	public static int[] styleablel2;
	public static int[] styleablem2;
	public static int[] styleablen2;
	public static int[] styleableo2;
	public static int[] styleables2;
	public static int[] styleablet2;
	public static int[] styleableu2;
	public static int[] styleablev2;
	public static int[] styleablew2;
	public static int[] styleablex2;
	public static int[] styleabley2;
	public static int[] styleablez2;
	public static int[] styleableA2;
	public static int[] styleableB2;
	public static int[] styleableC2;
	public static int[] styleableD2;
	public static int[] styleableE2;
	public static int[] styleableF2;
	public static int[] styleableG2;
	public static int[] styleableH2;
	public static int[] styleableI2;
	/**
	 * Like the other array fields this is a plain reference, so any code may replace the array or
	 * write into its elements, and every reader then sees the changed contents.
	 */
	public static int[] styleableO2;
	public static int[] styleableP2;
	public static int[] styleableX2;
	public static int[] styleables3;
	public static int[] styleablex3;
	public static int[] styleableH3;
	public static int[] styleableS3;
	public static int[] styleabled4;
	public static int[] styleableo4;
	public static int[] styleablep4;
	public static int[] styleableq4;
	public static int[] styleablet4;
	public static int[] styleablew4;
	public static int[] styleablex4;
	public static int[] styleableB4;
	public static int[] styleableF4;
	public static int[] styleableG4;
	public static int[] styleableM4;
	public static int[] styleableN4;
	public static int[] styleableO4;
	public static int[] styleableP4;
	public static int[] styleableQ4;
	public static int[] styleableR4;
	public static int[] styleableS4;
	public static int[] styleableT4;
	public static int[] styleableU4;
	public static int[] styleableV4;
	public static int[] styleableb5;
	public static int[] styleables5;
	public static int[] styleablet5;
	public static int[] styleableu5;
	public static int[] styleablev5;
	public static int[] styleablew5;
	public static int[] styleablex5;
	public static int[] styleabley5;
	public static int[] styleablez5;
	public static int[] styleableB5;
	public static int[] styleableC5;
	public static int[] styleableD5;
	public static int[] styleableF5;
	public static int[] styleableG5;
	public static int[] styleableI5;
	public static int[] styleableJ5;
	public static int[] styleableK5;
	public static int[] styleableV5;
	public static int[] styleableW5;
	public static int[] styleablec6;
	public static int[] styleableG6;
	public static int[] styleableH6;
	public static int[] styleableS6;
	public static int[] styleableT6;
	public static int[] styleableU6;
	public static int[] styleableV6;
	public static int[] styleableW6;
	public static int[] styleableX6;
	public static int[] styleableY6;
	public static int[] styleablea7;
	public static int[] styleableb7;
	public static int[] styleableD7;
	public static int[] styleableR7;
	public static int[] styleableT7;
	public static int[] styleableo9;
	public static int[] styleables9;
	public static int[] styleablet9;
	public static int[] styleableD9;
	public static int[] styleableE9;
	public static int[] styleableF9;
	public static int[] styleableG9;
	public static int[] styleableH9;
	public static int[] styleableI9;
	/**
	 * Last array field; the static block assigns it a three-entry array as its final statement.
	 */
	public static int[] styleableJ9;
	
	static {
		// The static block sets every index field first and every array after, each from a
		// literal. No statement reads another field, so the order of statements does not change
		// any value, but a field left out of this block would stay at its default of 0 or null.
		indexA0 = 12;
		indexA1 = 33;
		indexA3 = 3;
		indexA4 = 2;
		indexA5 = 0;
		indexA6 = 24;
		indexA7 = 24;
		indexA8 = 32;
		indexA9 = 6;
		indexB0 = 13;
		indexB1 = 34;
		indexB3 = 4;
		indexB6 = 25;
		indexB7 = 25;
		indexB8 = 33;
		indexB9 = 7;
		indexC0 = 14;
		indexC1 = 35;
		indexC3 = 5;
		indexC4 = 0;
		indexC6 = 26;
		indexC7 = 26;
		indexC8 = 34;
		indexC9 = 8;
		indexD0 = 15;
		indexD1 = 36;
		indexD3 = 7;
		indexD4 = 1;
		indexD6 = 27;
		indexD8 = 35;
		indexE0 = 16;
		indexE1 = 37;
		indexE3 = 8;
		indexE4 = 2;
		indexE5 = 0;
		indexE6 = 28;
		indexE7 = 0;
		indexE8 = 36;
		indexF0 = 17;
		indexF1 = 39;
		indexF3 = 9;
		indexF6 = 29;
		indexF7 = 1;
		indexF8 = 37;
		indexG0 = 18;
		indexG = 0;
		indexG1 = 40;
		indexG3 = 10;
		indexG7 = 2;
		indexG8 = 38;
		indexH0 = 19;
		indexH = 1;
		indexH1 = 41;
		indexH4 = 0;
		indexH5 = 0;
		indexH7 = 3;
		indexH8 = 39;
		indexI0 = 20;
		indexI = 2;
		indexI3 = 0;
		indexI4 = 1;
		indexI6 = 0;
		indexI7 = 4;
		indexI8 = 40;
		indexJ0 = 21;
		indexJ = 3;
		indexJ2 = 0;
		indexJ3 = 1;
		indexJ4 = 2;
		indexJ6 = 1;
		indexJ7 = 5;
		indexJ8 = 41;
		indexK0 = 23;
		indexK = 4;
		indexK2 = 1;
		indexK3 = 2;
		indexK4 = 3;
		indexK6 = 2;
		indexK7 = 6;
		indexK8 = 42;
		indexL1 = 0;
		indexL = 5;
		indexL2 = 2;
		indexL3 = 3;
		indexL4 = 4;
		indexL5 = 0;
		indexL6 = 3;
		indexL7 = 7;
		indexL8 = 43;
		indexM = 6;
		indexM1 = 1;
		indexM2 = 3;
		indexM3 = 4;
		indexM5 = 1;
		indexM6 = 4;
		indexM7 = 8;
		indexM8 = 44;
		indexN2 = 4;
		indexN = 7;
		indexN3 = 5;
		indexN5 = 2;
		indexN6 = 5;
		indexN7 = 9;
		indexN8 = 45;
		indexO0 = 3;
		indexO = 8;
		indexO1 = 0;
		indexO3 = 6;
		indexO5 = 3;
		indexO6 = 6;
		indexO7 = 10;
		indexO8 = 46;
		indexP1 = 1;
		indexP = 9;
		indexP3 = 7;
		indexP5 = 4;
		indexP6 = 7;
		indexP7 = 12;
		indexP8 = 47;
		indexQ0 = 0;
		indexQ = 10;
		indexQ1 = 2;
		indexQ2 = 0;
		indexQ3 = 8;
		indexQ5 = 5;
		indexQ6 = 8;
		indexQ7 = 14;
		indexQ8 = 48;
		indexR2 = 1;
		indexR = 11;
		indexR3 = 9;
		indexR5 = 6;
		indexR6 = 9;
		indexR8 = 49;
		indexS2 = 2;
		indexS = 12;
		indexS5 = 7;
		indexS7 = 0;
		indexS8 = 50;
		indexT0 = 0;
		indexT = 13;
		indexT2 = 3;
		indexT3 = 0;
		indexT5 = 8;
		indexT8 = 51;
		indexU0 = 1;
		indexU = 14;
		indexU2 = 4;
		indexU3 = 1;
		indexU5 = 9;
		indexU7 = 0;
		indexU8 = 52;
		indexV0 = 2;
		indexV = 15;
		indexV2 = 5;
		indexV3 = 2;
		indexV7 = 1;
		indexV8 = 53;
		indexW0 = 3;
		indexW = 16;
		indexW2 = 6;
		indexW3 = 3;
		indexW4 = 0;
		indexW7 = 2;
		indexW8 = 54;
		indexX0 = 4;
		indexX = 17;
		indexX3 = 4;
		indexX4 = 1;
		indexX5 = 2;
		indexX7 = 3;
		indexX8 = 55;
		indexY0 = 5;
		indexY = 18;
		indexY2 = 0;
		indexY3 = 5;
		indexY4 = 2;
		indexY5 = 3;
		indexY7 = 4;
		indexY8 = 56;
		indexZ0 = 6;
		indexZ = 19;
		indexZ2 = 1;
		indexZ3 = 6;
		indexZ4 = 3;
		indexZ5 = 4;
		indexZ6 = 0;
		indexZ7 = 5;
		indexZ8 = 57;
		indexa0 = 20;
		indexa1 = 7;
		indexa3 = 2;
		indexa4 = 7;
		indexa5 = 4;
		indexa6 = 5;
		indexa8 = 6;
		indexa9 = 58;
		indexb0 = 21;
		indexb1 = 8;
		indexb3 = 3;
		indexb4 = 11;
		indexb6 = 6;
		indexb8 = 7;
		indexb9 = 59;
		indexc0 = 22;
		indexc1 = 9;
		indexc3 = 4;
		indexc4 = 12;
		indexc5 = 0;
		indexc7 = 0;
		indexc8 = 8;
		indexc9 = 60;
		indexd0 = 23;
		indexd1 = 10;
		indexd3 = 5;
		indexd5 = 1;
		indexd6 = 0;
		indexd7 = 1;
		indexd8 = 9;
		indexd9 = 61;
		indexe0 = 24;
		indexe1 = 11;
		indexe3 = 6;
		indexe4 = 0;
		indexe5 = 2;
		indexe6 = 2;
		indexe7 = 2;
		indexe8 = 10;
		indexe9 = 64;
		indexf0 = 25;
		indexf1 = 12;
		indexf3 = 7;
		indexf4 = 1;
		indexf5 = 3;
		indexf6 = 3;
		indexf7 = 3;
		indexf8 = 11;
		indexf9 = 65;
		indexg0 = 26;
		indexg1 = 13;
		indexg2 = 0;
		indexg3 = 8;
		indexg4 = 2;
		indexg5 = 4;
		indexg6 = 4;
		indexg7 = 4;
		indexg8 = 12;
		indexg9 = 66;
		indexh1 = 14;
		indexh2 = 1;
		indexh3 = 9;
		indexh4 = 3;
		indexh5 = 5;
		indexh6 = 5;
		indexh7 = 5;
		indexh8 = 13;
		indexh9 = 67;
		indexi1 = 15;
		indexi3 = 10;
		indexi4 = 4;
		indexi5 = 6;
		indexi6 = 6;
		indexi7 = 6;
		indexi8 = 14;
		indexi9 = 68;
		indexj1 = 16;
		indexj3 = 11;
		indexj4 = 6;
		indexj5 = 7;
		indexj6 = 7;
		indexj7 = 7;
		indexj8 = 15;
		indexj9 = 69;
		indexk0 = 0;
		indexk1 = 17;
		indexk2 = 0;
		indexk3 = 12;
		indexk4 = 7;
		indexk5 = 8;
		indexk6 = 8;
		indexk7 = 8;
		indexk8 = 16;
		indexk9 = 70;
		indexl0 = 1;
		indexl = 0;
		indexl1 = 18;
		indexl3 = 13;
		indexl4 = 8;
		indexl5 = 9;
		indexl6 = 9;
		indexl7 = 9;
		indexl8 = 17;
		indexl9 = 71;
		indexm0 = 2;
		indexm = 1;
		indexm1 = 19;
		indexm3 = 14;
		indexm4 = 9;
		indexm5 = 10;
		indexm6 = 10;
		indexm7 = 10;
		indexm8 = 18;
		indexm9 = 72;
		indexn1 = 20;
		indexn = 2;
		indexn3 = 15;
		indexn4 = 10;
		indexn5 = 11;
		indexn6 = 11;
		indexn7 = 11;
		indexn8 = 19;
		indexn9 = 73;
		indexo0 = 0;
		indexo = 3;
		indexo1 = 21;
		indexo3 = 16;
		indexo5 = 12;
		indexo6 = 12;
		indexo7 = 12;
		indexo8 = 20;
		indexp0 = 1;
		indexp = 4;
		indexp1 = 22;
		indexp2 = 0;
		indexp3 = 19;
		indexp5 = 13;
		indexp6 = 13;
		indexp7 = 13;
		indexp8 = 21;
		indexp9 = 0;
		indexq0 = 2;
		indexq = 5;
		indexq1 = 23;
		indexq2 = 1;
		indexq3 = 20;
		indexq5 = 14;
		indexq6 = 14;
		indexq7 = 14;
		indexq8 = 22;
		indexq9 = 1;
		indexr0 = 3;
		indexr = 6;
		indexr1 = 24;
		indexr2 = 2;
		indexr3 = 21;
		indexr4 = 0;
		indexr5 = 15;
		indexr6 = 15;
		indexr7 = 15;
		indexr8 = 23;
		indexr9 = 2;
		indexs0 = 4;
		indexs = 7;
		indexs1 = 25;
		indexs4 = 1;
		indexs6 = 16;
		indexs7 = 16;
		indexs8 = 24;
		indext0 = 5;
		indext = 8;
		indext1 = 26;
		indext3 = 0;
		indext6 = 17;
		indext7 = 17;
		indext8 = 25;
		indexu0 = 6;
		indexu1 = 27;
		indexu3 = 1;
		indexu4 = 0;
		indexu6 = 18;
		indexu7 = 18;
		indexu8 = 26;
		indexu9 = 0;
		indexv0 = 7;
		indexv1 = 28;
		indexv3 = 2;
		indexv4 = 1;
		indexv6 = 19;
		indexv7 = 19;
		indexv8 = 27;
		indexv9 = 1;
		indexw0 = 8;
		indexw = 0;
		indexw1 = 29;
		indexw3 = 3;
		indexw6 = 20;
		indexw7 = 20;
		indexw8 = 28;
		indexw9 = 2;
		indexx0 = 9;
		indexx = 1;
		indexx1 = 30;
		indexx6 = 21;
		indexx7 = 21;
		indexx8 = 29;
		indexx9 = 3;
		indexy0 = 10;
		indexy = 2;
		indexy1 = 31;
		indexy3 = 1;
		indexy4 = 0;
		indexy6 = 22;
		indexy7 = 22;
		indexy8 = 30;
		indexy9 = 4;
		indexz0 = 11;
		indexz1 = 32;
		indexz3 = 2;
		indexz4 = 1;
		indexz6 = 23;
		indexz7 = 23;
		indexz8 = 31;
		indexz9 = 5;

		// Holds 29 entries, so positions 0 to 28 are valid. Entry 12 here is 2130903541, which is
		// also styleabled2[0], styleablee2[1], styleablei0[2] and styleablek[3]: the same id sits
		// at different positions in different arrays, which is why a position only makes sense
		// with one array.
		styleablea = new int[] { 2130903129, 2130903136, 2130903137, 2130903409, 2130903410, 2130903411, 2130903412,
				2130903413, 2130903414, 2130903456, 2130903503, 2130903504, 2130903541, 2130903740, 2130903748, 2130903755,
				2130903756, 2130903761, 2130903787, 2130903816, 2130903949, 2130904084, 2130904189, 2130904212, 2130904213,
				2130904377, 2130904381, 2130904540, 2130904554 };

		// A single entry, so 0 is its only valid position. The same value is the first entry of
		// styleablea2, styleableF2 and styleablet5.
		styleableb = new int[] { 16842931 };

		styleablec = new int[] { 16843071 };

		// An empty array: its length is 0, a loop over it does nothing, and reading any position
		// from it throws ArrayIndexOutOfBoundsException.
		styleabled = new int[] {};

		// Six entries, three of them shared with styleablea at other positions: 2130903740 is
		// styleablee[3] but styleablea[13], and 2130904554 is styleablee[5] but styleablea[28].
		// Only the first two, 2130903129 and 2130903136, sit at the same positions 0 and 1 in
		// both.
		styleablee = new int[] { 2130903129, 2130903136, 2130903307, 2130903740, 2130904381, 2130904554 };

		styleablef = new int[] { 2130903575, 2130903796 };

		// Eight entries; the one value in the lower range (about 16.8 million) comes first and the
		// larger values (about 2.13 billion) follow in ascending order, the same layout seen in
		// every array here that mixes the two ranges.
		styleableg = new int[] { 16842994, 2130903216, 2130903219, 2130903938, 2130903939, 2130904079, 2130904311,
				2130904320 };

		// Same six values in the same order as styleableU6, but each new int[] expression creates
		// its own array, so writing into one leaves the other unchanged.
		styleableh = new int[] { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };

		styleablei = new int[] { 16842960, 16843161 };

		// Starts with 16843161, which is also the last entry of styleablei and the only entry of
		// styleableV6; the value lives at position 0 here and position 1 there.
		styleablej = new int[] { 16843161, 16843849, 16843850, 16843851 };

		styleablek = new int[] { 16842964, 16843919, 16844096, 2130903541, 2130903576, 2130903927, 2130903928, 2130903929,
				2130904367 };

		styleableu = new int[] { 2130904358, 2130904359, 2130904363, 2130904364 };

		styleablev = new int[] { 2130903919, 2130903920, 2130903921 };

		// A second empty array; it is a distinct object from styleabled, so the two compare
		// unequal with ==.
		styleablez = new int[] {};

		styleableA = new int[] { 16843033, 2130904345, 2130904537, 2130904538 };

		styleableB = new int[] { 16843074, 2130904530, 2130904531, 2130904532 };

		styleableC = new int[] { 16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667 };

		styleableD = new int[] { 16842804, 2130903121, 2130903122, 2130903123, 2130903124, 2130903125, 2130903519,
				2130903520, 2130903521, 2130903522, 2130903524, 2130903525, 2130903526, 2130903527, 2130903545, 2130903612,
				2130903652, 2130903661, 2130903847, 2130903931, 2130904441, 2130904496 };

		// The longest array here, with 127 entries (positions 0 to 126), ascending, with two
		// lower-range values at positions 0 and 1 before the larger ones. It is long enough for
		// any index value set in this class, including 73.
		styleableE = new int[] { 16842839, 16842926, 2130903043, 2130903044, 2130903045, 2130903046, 2130903047, 2130903048,
				2130903049, 2130903050, 2130903051, 2130903052, 2130903053, 2130903054, 2130903055, 2130903057, 2130903058,
				2130903059, 2130903060, 2130903061, 2130903062, 2130903063, 2130903064, 2130903065, 2130903066, 2130903067,
				2130903068, 2130903069, 2130903070, 2130903071, 2130903072, 2130903073, 2130903074, 2130903075, 2130903082,
				2130903089, 2130903090, 2130903091, 2130903092, 2130903118, 2130903178, 2130903208, 2130903209, 2130903210,
				2130903211, 2130903212, 2130903221, 2130903222, 2130903253, 2130903264, 2130903321, 2130903322, 2130903323,
				2130903325, 2130903326, 2130903327, 2130903328, 2130903353, 2130903355, 2130903377, 2130903424, 2130903491,
				2130903496, 2130903497, 2130903506, 2130903511, 2130903532, 2130903533, 2130903537, 2130903538, 2130903540,
				2130903755, 2130903775, 2130903934, 2130903935, 2130903936, 2130903937, 2130903940, 2130903941, 2130903942,
				2130903943, 2130903944, 2130903945, 2130903946, 2130903947, 2130903948, 2130904129, 2130904130, 2130904131,
				2130904188, 2130904190, 2130904220, 2130904222, 2130904223, 2130904224, 2130904273, 2130904279, 2130904281,
				2130904282, 2130904333, 2130904334, 2130904397, 2130904464, 2130904466, 2130904467, 2130904468, 2130904470,
				2130904471, 2130904472, 2130904473, 2130904484, 2130904485, 2130904557, 2130904558, 2130904560, 2130904561,
				2130904604, 2130904619, 2130904620, 2130904621, 2130904622, 2130904623, 2130904624, 2130904625, 2130904626,
				2130904627, 2130904628 };

		// 27 entries, all from the larger range, so valid positions are 0 to 26.
		styleableF = new int[] { 2130903116, 2130903130, 2130903140, 2130903141, 2130903142, 2130903143, 2130903144,
				2130903146, 2130903147, 2130903148, 2130903149, 2130903150, 2130903151, 2130903152, 2130903153, 2130903154,
				2130903155, 2130903156, 2130903758, 2130903759, 2130903846, 2130904008, 2130904012, 2130904092, 2130904096,
				2130904602, 2130904603 };

		styleableh0 = new int[] { 16843065, 2130903745, 2130903788, 2130903793, 2130904023, 2130904302, 2130904304,
				2130904569, 2130904572, 2130904579 };

		styleablei0 = new int[] { 2130903087, 2130903138, 2130903541, 2130903595, 2130903596, 2130903597, 2130903598,
				2130903599, 2130903600, 2130903601, 2130903749, 2130904017, 2130904083, 2130904121, 2130904123, 2130904124,
				2130904234 };

		styleablej0 = new int[] { 16843072, 2130903399, 2130903810, 2130904288, 2130904296 };

		styleablen0 = new int[] { 16843039, 16843040, 16843840, 2130903138, 2130903164, 2130903165, 2130903166, 2130903167,
				2130903168, 2130903170, 2130903171, 2130903172, 2130903173, 2130903669, 2130903955, 2130903956, 2130903957,
				2130904121, 2130904123, 2130904124, 2130904128, 2130904288, 2130904296, 2130904301 };

		styleableL0 = new int[] { 2130903096 };

		styleableM0 = new int[] { 2130904219, 2130904299 };

		styleableN0 = new int[] { 16843071, 16843072, 2130903226, 2130903227, 2130903228, 2130903231, 2130903232,
				2130903234, 2130903415, 2130903416, 2130903418, 2130903419, 2130903421 };

		styleableP0 = new int[] { 2130903236, 2130903237, 2130903238, 2130903239, 2130903240, 2130903241, 2130903242,
				2130903243, 2130903244, 2130903245, 2130903246 };

		styleableR0 = new int[] { 16843016, 2130903250, 2130903251, 2130903252 };

		styleableS0 = new int[] { 16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130903256,
				2130903257, 2130903261, 2130903262, 2130903265, 2130903266, 2130903267, 2130903269, 2130903270, 2130903271,
				2130903272, 2130903273, 2130903274, 2130903275, 2130903280, 2130903281, 2130903282, 2130903284, 2130903300,
				2130903301, 2130903302, 2130903303, 2130903304, 2130903305, 2130903306, 2130903559, 2130903746, 2130903762,
				2130903767, 2130904244, 2130904288, 2130904296, 2130904307, 2130904486, 2130904501 };

		styleableI1 = new int[] { 2130903255, 2130903276, 2130903277, 2130903278, 2130904285, 2130904321, 2130904323 };

		styleableJ1 = new int[] { 2130903789, 2130903791, 2130903792 };

		styleableK1 = new int[] { 2130903296, 2130903299 };

		styleableN1 = new int[] { 2130903297, 2130903986, 2130904286 };

		styleableR1 = new int[] { 2130903312, 2130903313, 2130903314, 2130903422, 2130903578, 2130903579, 2130903580,
				2130903581, 2130903582, 2130903583, 2130903584, 2130903585, 2130903593, 2130903663, 2130904011, 2130904260,
				2130904262, 2130904368, 2130904540, 2130904542, 2130904543, 2130904550, 2130904553, 2130904556 };

		styleableS1 = new int[] { 2130903857, 2130903858 };

		styleableT1 = new int[] { 16843173, 16843551, 16844359, 2130903097, 2130903842 };

		styleableU1 = new int[] { 16843015, 2130903213, 2130903223, 2130903224 };

		// More than a hundred entries; a long ascending stretch of larger values from 2130903859
		// onward also appears in styleableW1, styleableY1 and styleableD2, but at different
		// starting positions in each, because each array has a different number of entries before
		// it.
		styleableV1 = new int[] { 16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
				16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
				16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130903101, 2130903104,
				2130903158, 2130903159, 2130903160, 2130903248, 2130903404, 2130903405, 2130903518, 2130903628, 2130903629,
				2130903630, 2130903631, 2130903632, 2130903633, 2130903634, 2130903635, 2130903636, 2130903637, 2130903638,
				2130903639, 2130903640, 2130903642, 2130903643, 2130903644, 2130903645, 2130903646, 2130903734, 2130903859,
				2130903860, 2130903861, 2130903862, 2130903863, 2130903864, 2130903865, 2130903866, 2130903867, 2130903868,
				2130903869, 2130903870, 2130903871, 2130903872, 2130903873, 2130903874, 2130903875, 2130903876, 2130903877,
				2130903878, 2130903879, 2130903880, 2130903881, 2130903882, 2130903883, 2130903884, 2130903885, 2130903886,
				2130903887, 2130903888, 2130903889, 2130903890, 2130903891, 2130903892, 2130903893, 2130903894, 2130903895,
				2130903896, 2130903897, 2130903898, 2130903899, 2130903900, 2130903901, 2130903902, 2130903903, 2130903904,
				2130903906, 2130903907, 2130903908, 2130903909, 2130903910, 2130903911, 2130903912, 2130903913, 2130903914,
				2130903917, 2130903923, 2130904073, 2130904074, 2130904137, 2130904151, 2130904181, 2130904214, 2130904215,
				2130904216, 2130904582, 2130904584, 2130904586, 2130904609 };

		styleableW1 = new int[] { 16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
				16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
				16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130903158, 2130903159, 2130903160, 2130903248,
				2130903288, 2130903289, 2130903290, 2130903291, 2130903292, 2130903401, 2130903404, 2130903405, 2130903628,
				2130903629, 2130903630, 2130903631, 2130903632, 2130903633, 2130903634, 2130903635, 2130903636, 2130903637,
				2130903638, 2130903639, 2130903640, 2130903642, 2130903643, 2130903644, 2130903645, 2130903646, 2130903734,
				2130903851, 2130903859, 2130903860, 2130903861, 2130903862, 2130903863, 2130903864, 2130903865, 2130903866,
				2130903867, 2130903868, 2130903869, 2130903870, 2130903871, 2130903872, 2130903873, 2130903874, 2130903875,
				2130903876, 2130903877, 2130903878, 2130903879, 2130903880, 2130903881, 2130903882, 2130903883, 2130903884,
				2130903885, 2130903886, 2130903887, 2130903888, 2130903889, 2130903890, 2130903891, 2130903892, 2130903893,
				2130903894, 2130903895, 2130903896, 2130903897, 2130903898, 2130903899, 2130903900, 2130903901, 2130903902,
				2130903903, 2130903904, 2130903906, 2130903907, 2130903908, 2130903909, 2130903910, 2130903911, 2130903912,
				2130903913, 2130903914, 2130903917, 2130903918, 2130903923 };

		styleableX1 = new int[] { 2130903407, 2130904156 };

		// Close to styleableV1 but not equal: it has 16843189 and 16843190 between 16843072 and
		// 16843551, where styleableV1 has none, so every later entry sits two or more positions
		// further along than in styleableV1.
		styleableY1 = new int[] { 16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
				16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
				16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
				2130903101, 2130903104, 2130903158, 2130903159, 2130903160, 2130903248, 2130903400, 2130903404, 2130903405,
				2130903485, 2130903518, 2130903628, 2130903629, 2130903630, 2130903631, 2130903632, 2130903633, 2130903634,
				2130903635, 2130903636, 2130903637, 2130903638, 2130903639, 2130903640, 2130903642, 2130903643, 2130903644,
				2130903645, 2130903646, 2130903734, 2130903859, 2130903860, 2130903861, 2130903862, 2130903863, 2130903864,
				2130903865, 2130903866, 2130903867, 2130903868, 2130903869, 2130903870, 2130903871, 2130903872, 2130903873,
				2130903874, 2130903875, 2130903876, 2130903878, 2130903879, 2130903880, 2130903881, 2130903882, 2130903883,
				2130903884, 2130903885, 2130903886, 2130903887, 2130903888, 2130903889, 2130903890, 2130903891, 2130903892,
				2130903893, 2130903894, 2130903895, 2130903896, 2130903897, 2130903898, 2130903899, 2130903901, 2130903902,
				2130903903, 2130903904, 2130903906, 2130903907, 2130903908, 2130903909, 2130903910, 2130903911, 2130903912,
				2130903913, 2130903914, 2130903917, 2130903923, 2130904073, 2130904074, 2130904137, 2130904151, 2130904181,
				2130904216, 2130904356, 2130904584, 2130904586 };

		styleableZ1 = new int[] { 2130903841, 2130904366 };

		// Seven entries; its first, 16842931, is the only entry of styleableb.
		styleablea2 = new int[] { 16842931, 2130903854, 2130903855, 2130903856, 2130903905, 2130903915, 2130903916 };

		styleableb2 = new int[] { 2130903115, 2130903450, 2130903451, 2130903452, 2130903453, 2130903454, 2130903455,
				2130903457, 2130903458, 2130903459, 2130904019 };

		styleablec2 = new int[] { 2130903112, 2130903114, 2130903157, 2130903320, 2130903523, 2130903668, 2130904332,
				2130904507 };

		// A single entry, 2130903541, which is styleablee2[1] and styleablea[12].
		styleabled2 = new int[] { 2130903541 };

		// Seven entries; position 1 holds the same id that is the only entry of styleabled2.
		styleablee2 = new int[] { 2130903311, 2130903541, 2130903586, 2130903587, 2130903746, 2130904307, 2130904312 };

		styleablef2 = new int[] { 2130903162, 2130903163 };

		styleablei2 = new int[] { 16842766, 2130903138, 2130903139, 2130903177, 2130903541, 2130903559, 2130903602,
				2130903603, 2130903746, 2130903760, 2130904010, 2130904207, 2130904244, 2130904288, 2130904296, 2130904307,
				2130904595 };

		// A single entry equal to styleablef2[0].
		styleablej2 = new int[] { 2130903162 };

		styleablel2 = new int[] { 2130903827, 2130903932 };

		styleablem2 = new int[] { 2130903653, 2130903654, 2130903655, 2130903656, 2130903657, 2130903658, 2130903659 };

		styleablen2 = new int[] { 16844082, 16844083, 16844095, 16844143, 16844144, 2130903651, 2130903660, 2130903661,
				2130903662, 2130904591 };

		styleableo2 = new int[] { 16843017, 16843264, 2130903665 };

		// Three entries. styleablet2 holds the same values without the middle one, so 16842961 is
		// at position 2 here but at position 1 there.
		styleables2 = new int[] { 16842755, 16842960, 16842961 };

		// Two entries, the first and last of styleables2; see that array for how their positions
		// differ.
		styleablet2 = new int[] { 16842755, 16842961 };

		styleableu2 = new int[] { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
				16844049, 16844050, 16844051 };

		styleablev2 = new int[] { 16843173, 16844052 };

		styleablew2 = new int[] { 2130903099, 2130903174, 2130903196, 2130903423, 2130903444, 2130903782, 2130903783,
				2130903784, 2130903785, 2130904116, 2130904246, 2130904247, 2130904257, 2130904611 };

		styleablex2 = new int[] { 2130903955, 2130903956, 2130903957, 2130904121, 2130904123, 2130904124, 2130904126,
				2130904128 };

		styleabley2 = new int[] { 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
				16843560, 16843770, 16843840, 2130903449, 2130903667, 2130904073, 2130904075, 2130904582, 2130904584,
				2130904586 };

		// 21 entries, identical to styleableB2 for positions 0 to 15. At position 16 this array
		// holds 2130904613 while styleableB2 holds 2130904612, so the same position gives a
		// different id once the two arrays diverge.
		styleablez2 = new int[] { 16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
				16843840, 2130903449, 2130903667, 2130904073, 2130904075, 2130904584, 2130904586, 2130904613, 2130904614,
				2130904615, 2130904616, 2130904617 };

		styleableA2 = new int[] { 2130903449, 2130903518, 2130903667, 2130903839, 2130904075, 2130904137, 2130904140,
				2130904141, 2130904142, 2130904143, 2130904324, 2130904584 };

		// 21 entries; from position 16 onward each value is one less than styleablez2's value at
		// the same position (2130904612 against 2130904613, and so on).
		styleableB2 = new int[] { 16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
				16843840, 2130903449, 2130903667, 2130904073, 2130904075, 2130904584, 2130904586, 2130904612, 2130904613,
				2130904614, 2130904615, 2130904616 };

		styleableC2 = new int[] { 2130903667, 2130904075, 2130904076, 2130904077, 2130904097, 2130904099, 2130904100,
				2130904588, 2130904589, 2130904590, 2130904606, 2130904607, 2130904608 };

		styleableD2 = new int[] { 16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
				2130903158, 2130903159, 2130903160, 2130903248, 2130903404, 2130903405, 2130903734, 2130903859, 2130903860,
				2130903861, 2130903862, 2130903863, 2130903864, 2130903865, 2130903866, 2130903867, 2130903868, 2130903869,
				2130903870, 2130903871, 2130903872, 2130903873, 2130903874, 2130903875, 2130903876, 2130903877, 2130903878,
				2130903879, 2130903880, 2130903881, 2130903882, 2130903883, 2130903884, 2130903885, 2130903886, 2130903887,
				2130903888, 2130903889, 2130903890, 2130903891, 2130903892, 2130903894, 2130903895, 2130903896, 2130903897,
				2130903898, 2130903899, 2130903900, 2130903901, 2130903902, 2130903903, 2130903904, 2130903906, 2130903907,
				2130903908, 2130903909, 2130903910, 2130903911, 2130903912, 2130903913, 2130903914, 2130903917, 2130903923,
				2130904009, 2130904014, 2130904022, 2130904026 };

		styleableE2 = new int[] { 16842927, 16842948, 16843046, 16843047, 16843048, 2130903504, 2130903509, 2130904015,
				2130904305 };

		styleableF2 = new int[] { 16842931, 16842996, 16842997, 16843137 };

		styleableG2 = new int[] { 2130903786, 2130903790, 2130904578 };

		// Two entries, positions 0 and 1 only.
		styleableH2 = new int[] { 16843436, 16843437 };

		styleableI2 = new int[] { 2130903131, 2130903132, 2130903133, 2130903134, 2130903138 };

		styleableO2 = new int[] { 2130903958, 2130903959, 2130903960, 2130903961, 2130903962, 2130903963 };

		styleableP2 = new int[] { 16843296, 16843916, 2130903531, 2130904316, 2130904317, 2130904318, 2130904319 };

		styleableX2 = new int[] { 16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130903138, 2130903139,
				2130903432, 2130903541, 2130903761, 2130903763, 2130903764, 2130903765, 2130903768, 2130903769, 2130904244,
				2130904288, 2130904296, 2130904369, 2130904370, 2130904555 };

		styleables3 = new int[] { 16842766, 2130903254, 2130904285, 2130904323 };

		styleablex3 = new int[] { 16843277, 2130903138, 2130903464, 2130903465, 2130903466, 2130903467, 2130904090,
				2130904221, 2130904629, 2130904630, 2130904631 };

		styleableH3 = new int[] { 16843191, 16843192, 16843193, 16843194, 2130903808, 2130903820, 2130903821, 2130903828,
				2130903829, 2130903834 };

		styleableS3 = new int[] { 16843237, 2130903230, 2130903256, 2130903258, 2130903259, 2130903260, 2130903261,
				2130904244, 2130904288, 2130904296, 2130904360, 2130904369, 2130904370 };

		styleabled4 = new int[] { 16843015, 2130903213, 2130903215, 2130903217, 2130903218, 2130903223, 2130903247,
				2130903263, 2130903563, 2130903571, 2130904598 };

		styleableo4 = new int[] { 2130904361, 2130904362 };

		styleablep4 = new int[] { 2130903505, 2130903507, 2130903508, 2130903510, 2130903848 };

		styleableq4 = new int[] { 2130903223, 2130904598 };

		// Two entries, 2130904288 then 2130904296. The same pair appears in many other arrays at
		// other positions, for example styleablej0[3] and [4] and styleableV5[7] and [8].
		styleablet4 = new int[] { 2130904288, 2130904296 };

		styleablew4 = new int[] { 2130904511, 2130904512, 2130904513, 2130904514, 2130904573, 2130904574, 2130904575 };

		styleablex4 = new int[] { 16843958, 16844159, 2130903931 };

		styleableB4 = new int[] { 16842804, 16844159, 2130903931 };

		styleableF4 = new int[] { 2130903138, 2130903298, 2130903840 };

		styleableG4 = new int[] { 2130903950, 2130903952, 2130904083, 2130904378, 2130904541 };

		// Six entries; five of them also occur in styleableN4, but 16843232 does not, so this
		// array is not a slice of that one.
		styleableM4 = new int[] { 16842766, 16842960, 16843156, 16843230, 16843231, 16843232 };

		styleableN4 = new int[] { 16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
				16843235, 16843236, 16843237, 16843375, 2130903056, 2130903076, 2130903078, 2130903098, 2130903408,
				2130903768, 2130903769, 2130904095, 2130904303, 2130904563 };

		styleableO4 = new int[] { 16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130904206,
				2130904371 };

		styleableP4 = new int[] { 2130904027, 2130904028, 2130904029, 2130904030, 2130904031, 2130904032 };

		styleableQ4 = new int[] { 2130903101, 2130903104, 2130903518, 2130904072, 2130904074, 2130904137, 2130904214,
				2130904215, 2130904216, 2130904584 };

		styleableR4 = new int[] { 2130904098, 2130904101 };

		styleableS4 = new int[] { 2130903107, 2130903446, 2130903851, 2130904033, 2130904073, 2130904308 };

		styleableT4 = new int[] { 2130903470, 2130903852 };

		styleableU4 = new int[] { 2130904438, 2130904439, 2130904440 };

		styleableV4 = new int[] { 16843093, 16843097, 16843173, 2130903954, 2130904288 };

		styleableb5 = new int[] { 2130903080, 2130903138, 2130903541, 2130903805, 2130903806, 2130903812, 2130903813,
				2130903817, 2130903818, 2130903819, 2130903831, 2130903832, 2130903833, 2130903834, 2130903845, 2130904016 };

		styleables5 = new int[] { 2130903737, 2130903815, 2130904018, 2130904121, 2130904126, 2130904128, 2130904288,
				2130904296 };

		styleablet5 = new int[] { 16842931, 16842964, 16842973, 16843039, 2130903180, 2130903507, 2130903508, 2130903529,
				2130903541, 2130903737, 2130903806, 2130903809, 2130903811, 2130903812, 2130903813, 2130903814, 2130903819,
				2130903820, 2130903821, 2130903822, 2130903823, 2130903824, 2130903825, 2130903826, 2130903830, 2130903832,
				2130903834, 2130903835, 2130904016, 2130904288, 2130904296, 2130904372, 2130904373, 2130904374, 2130904375,
				2130904564 };

		styleableu5 = new int[] { 2130903295, 2130904430 };

		styleablev5 = new int[] { 2130903117, 2130903515, 2130903516, 2130903517, 2130903930, 2130904005, 2130904013,
				2130904078, 2130904088, 2130904103, 2130904245, 2130904340, 2130904341, 2130904342, 2130904343, 2130904344,
				2130904565, 2130904566, 2130904567 };

		styleablew5 = new int[] { 16843126, 16843465, 2130904115 };

		styleablex5 = new int[] { 2130904357 };

		styleabley5 = new int[] { 16842972, 16843551, 2130903893, 2130904073, 2130904609 };

		// A single entry equal to styleableN1[1].
		styleablez5 = new int[] { 2130903986 };

		styleableB5 = new int[] { 2130904024, 2130904600 };

		styleableC5 = new int[] { 2130904120, 2130904127 };

		styleableD5 = new int[] { 16842948, 16842987, 16842993, 2130903604, 2130903605, 2130903606, 2130903607, 2130903608,
				2130903853, 2130904242, 2130904331, 2130904346 };

		styleableF5 = new int[] { 2130903798 };

		styleableG5 = new int[] { 2130903169 };

		styleableI5 = new int[] { 16842804, 16843087, 16843088, 2130903138, 2130903471, 2130903474, 2130903541, 2130903664,
				2130903747, 2130904083, 2130904369, 2130904370, 2130904539 };

		styleableJ5 = new int[] { 16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130903102,
				2130903103, 2130903120, 2130903128, 2130903138, 2130903300, 2130903398, 2130903473, 2130903670, 2130903737,
				2130903747, 2130903770, 2130903850, 2130904217, 2130904218, 2130904265, 2130904266, 2130904272, 2130904376,
				2130904385, 2130904597, 2130904610 };

		styleableK5 = new int[] { 2130903427, 2130903428, 2130903429, 2130903430, 2130903431, 2130903433, 2130903434,
				2130903435, 2130903436, 2130903437 };

		styleableV5 = new int[] { 2130903415, 2130903416, 2130903417, 2130903418, 2130903419, 2130903420, 2130903421,
				2130904288, 2130904296, 2130904369, 2130904370 };

		styleableW5 = new int[] { 16843039, 16843040, 16843840, 2130903138, 2130903164, 2130903426, 2130904288, 2130904296 };

		styleablec6 = new int[] { 16842766, 16842788, 16843078, 16843486, 16843487, 2130903735, 2130903736, 2130903843,
				2130903844, 2130904025, 2130904508, 2130904509, 2130904510, 2130904515, 2130904516, 2130904517, 2130904521,
				2130904522, 2130904527, 2130904528, 2130904529, 2130904533, 2130904534, 2130904535, 2130904569, 2130904570,
				2130904571, 2130904576, 2130904577, 2130904578 };

		styleableG6 = new int[] { 2130904328, 2130904329, 2130904330 };

		styleableH6 = new int[] { 16843039, 2130903077, 2130903105, 2130903135, 2130903138, 2130903139, 2130903541,
				2130904006, 2130904288, 2130904296 };

		styleableS6 = new int[] { 16842930, 16843126, 16843131, 16843362, 2130904189 };

		styleableT6 = new int[] { 16842960, 2130903406 };

		styleableU6 = new int[] { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };

		styleableV6 = new int[] { 16843161 };

		styleableW6 = new int[] { 2130903480 };

		styleableX6 = new int[] { 16843044, 16843045, 16843074, 2130904310, 2130904339, 2130904393, 2130904394, 2130904398,
				2130904518, 2130904519, 2130904520, 2130904568, 2130904580, 2130904581 };

		// A single entry, 2130904598, which is also the last entry of styleabled4 (position 10)
		// and styleableq4[1].
		styleableY6 = new int[] { 2130904598 };

		styleablea7 = new int[] { 16842754, 16842994, 16843087 };

		// 27 entries, all larger-range values that step by one except where 2130904423 and
		// 2130904426 are absent, so positions past those points are not the value's offset from
		// the first entry.
		styleableb7 = new int[] { 2130904401, 2130904402, 2130904403, 2130904404, 2130904405, 2130904406, 2130904407,
				2130904408, 2130904409, 2130904410, 2130904411, 2130904412, 2130904413, 2130904414, 2130904415, 2130904416,
				2130904417, 2130904418, 2130904419, 2130904420, 2130904421, 2130904422, 2130904424, 2130904425, 2130904427,
				2130904428, 2130904429 };

		styleableD7 = new int[] { 16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
				16843108, 16843692, 16844165, 2130903652, 2130903661, 2130904441, 2130904496 };

		styleableR7 = new int[] { 2130904491 };

		// 74 entries, so positions 0 to 73 are valid; 73 is the largest index value set in this
		// class, so any index used with this array has no room beyond it.
		styleableT7 = new int[] { 16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130903185,
				2130903186, 2130903187, 2130903188, 2130903189, 2130903190, 2130903191, 2130903192, 2130903193, 2130903194,
				2130903195, 2130903438, 2130903439, 2130903440, 2130903441, 2130903442, 2130903443, 2130903447, 2130903448,
				2130903549, 2130903550, 2130903551, 2130903552, 2130903553, 2130903554, 2130903555, 2130903556, 2130903564,
				2130903565, 2130903566, 2130903567, 2130903568, 2130903569, 2130903572, 2130903573, 2130903577, 2130903741,
				2130903742, 2130903743, 2130903744, 2130903751, 2130903752, 2130903753, 2130903754, 2130904132, 2130904133,
				2130904134, 2130904135, 2130904136, 2130904153, 2130904154, 2130904155, 2130904203, 2130904204, 2130904205,
				2130904288, 2130904296, 2130904349, 2130904350, 2130904351, 2130904352, 2130904353, 2130904354, 2130904355,
				2130904382, 2130904383, 2130904384 };

		// Three entries; its first, 16842804, is also the first entry of styleableC, styleableD,
		// styleableB4, styleableI5, styleableJ5 and styleablet9.
		styleableo9 = new int[] { 16842804, 2130903557, 2130903558 };

		styleables9 = new int[] { 16842927, 16843072, 2130903214, 2130903309, 2130903310, 2130903409, 2130903410,
				2130903411, 2130903412, 2130903413, 2130903414, 2130903949, 2130903951, 2130904007, 2130904016, 2130904081,
				2130904082, 2130904189, 2130904377, 2130904379, 2130904380, 2130904540, 2130904544, 2130904545, 2130904546,
				2130904547, 2130904548, 2130904549, 2130904551, 2130904552 };

		styleablet9 = new int[] { 16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130903138,
				2130904306 };

		styleableD9 = new int[] { 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
				16843770, 16843840, 2130904582 };

		styleableE9 = new int[] { 16842960, 2130903126, 2130903402, 2130903403, 2130903535, 2130903852, 2130904070,
				2130904137, 2130904347, 2130904583, 2130904585 };

		styleableF9 = new int[] { 2130903406, 2130904230, 2130904231, 2130904232, 2130904233 };

		styleableG9 = new int[] { 16842752, 16842970, 2130904122, 2130904125, 2130904506 };

		styleableH9 = new int[] { 16842964, 2130903138, 2130903139 };

		// A single entry, 16842948, which is the first entry of styleableV1, styleableW1,
		// styleableY1, styleableD2 and styleableD5 and the second of styleableE2.
		styleableI9 = new int[] { 16842948 };

		// Three entries, assigned last in the static block; once this line has run, every field of
		// the class has its final value.
		styleableJ9 = new int[] { 16842960, 16842994, 16842995 };
	}
}
