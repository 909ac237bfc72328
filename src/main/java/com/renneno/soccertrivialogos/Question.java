/*
 * A plain holder for a multiple-choice question: difficulty, question text, one right answer and a
 * list of wrong answers. The empty constructor leaves every field at its default.
 */
package com.renneno.soccertrivialogos;

import java.util.ArrayList;

public class Question {
	
	int difficulty;
	String question; 
	String rightAnswer;
	ArrayList<String> wrongAnswers;
	
	public Question(){
		
	}
	
	public Question(int difficulty,String question ,String rightAnswer ,ArrayList<String> wrongAnswers){
		this.difficulty = difficulty;
		this.question = question;
		this.rightAnswer = rightAnswer;
		this.wrongAnswers = wrongAnswers;
	}
	
}
