/*
 * Plain holder whose package-private fields are read directly inside the package; the constructor
 * assigns them as given and checks nothing, not even null.
 */
package com.renneno.soccertrivialogos;

import java.util.ArrayList;

/**
 * Logo question: source names the drawable to show. wrongAnswers keeps the caller's list reference.
 */
public class Question_Picture {
	
	String source;
	String rightAnswer;
	ArrayList<String> wrongAnswers;
	
	public Question_Picture(String source,String rightAnswer ,ArrayList<String> wrongAnswers){
		this.source = source;
		this.rightAnswer = rightAnswer;
		this.wrongAnswers = wrongAnswers;
	}
	
}
