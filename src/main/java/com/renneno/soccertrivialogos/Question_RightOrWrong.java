/*
 * Plain holder of a question text and its right answer; the constructor stores all three values
 * unchecked, nulls included.
 */
package com.renneno.soccertrivialogos;

/**
 * Right-or-wrong question. source names a raw sound to play, or is "1" for none.
 */
public class Question_RightOrWrong {
	
	String source;
	String question; 
	String rightAnswer;
	
	public Question_RightOrWrong(String source,String question ,String rightAnswer){
		this.source = source;
		this.question = question;
		this.rightAnswer = rightAnswer;
	}
	
}
