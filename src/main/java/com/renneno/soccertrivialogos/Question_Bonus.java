/*
 * A holder for a bonus question with several right and several wrong answers. The answer lists
 * start out as empty ArrayLists, so load works after the empty constructor. The four-argument
 * constructor replaces both lists with the caller's lists. load sets the question text and appends
 * six right and six wrong entries, so calling it twice duplicates them.
 */
package com.renneno.soccertrivialogos;

import java.util.ArrayList;
import java.util.List;

public class Question_Bonus{
	
	String source;
	String question; 
	List<String> rightAnswer = new ArrayList<String>();
	List<String> wrongAnswer = new ArrayList<String>();

	public Question_Bonus(){
	
	}
	
	public Question_Bonus(String source,String question ,List<String> rightAnswer ,List<String> wrongAnswers){
		this.source = source;
		this.question = question;
		this.rightAnswer= rightAnswer;
		this.wrongAnswer = wrongAnswers;
		
		
	}
	
	public void load(){
		question = "נסו לתפוס כמה שיותר שחקני נבחרת";
		String[] right = {"one","two","three","four","five","six"};
		String[] wrong = {"1","2","3","4","5","6"};
		addMulti(right,rightAnswer);
		addMulti(wrong,wrongAnswer);
	}
	
	/**
	 * Appends the strings in order to the given list. The list must accept add, which rules out
	 * fixed-size or unmodifiable lists passed in through the constructor.
	 */
	public void addMulti(String[] strings, List<String> list) {
		
		for(int i = 0 ; i< strings.length; i++){
			list.add(strings[i]);
		}
	}
}
