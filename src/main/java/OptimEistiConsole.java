/*
 * Runs a text-console front end for managing optimisation problems and the users allowed to work
 * on them. The constructor loads groups and problems from a DonneesXML, asks for a login until
 * seConnecter finds a matching user, then loops on a numbered menu and passes each choice to menu.
 * Every action reads and changes the shared fields pb, groupes, connect and utilCourant. Users
 * exist only inside their Groupe, so every lookup by login scans each group in turn. Permissions
 * come from substrings of the user's group rights string, administrators bypass them, and only
 * administrators are offered options 8 to 14. Changes stay in memory until the user chooses to
 * save at logout.
 */
import Zensadex.Contrainte;
import Zensadex.DonneesXML;
import Zensadex.FonctionObjectif;
import Zensadex.Groupe;
import Zensadex.Probleme;
import Zensadex.Utilisateur;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Scanner;
import java.util.Vector;

public class OptimEistiConsole {

	/**
	 * Problems currently loaded; creation, import, renaming and deletion all work on this list,
	 * and it is what gets saved at logout.
	 */
	protected Vector<Probleme> pb;
	/**
	 * Groups with their users; this is the only place users are stored, so login checks, rights
	 * lookups and user edits all walk it.
	 */
	protected Vector<Groupe> groupes;
	/**
	 * True while a user is logged in; the constructor's loops test it to move between the login
	 * prompt and the menu.
	 */
	protected boolean connect = false;
	/**
	 * The logged-in user, set by seConnecter and cleared to null at logout; menu reads its login
	 * and administrator flag for every rights check.
	 */
	protected Utilisateur utilCourant;
	/**
	 * Source of the loaded groups and problems, also used for importing problems and for saving
	 * changes.
	 */
	protected DonneesXML DXML;

	/**
	 * Building the object runs the whole program, because the constructor itself loops over login
	 * and menu.
	 */
	public static void main(String[] args) {
		new OptimEistiConsole();
		
	}
	
	/**
	 * Alternates between a login phase and a menu phase, driven by the connect flag that
	 * seConnecter sets and menu case 0 clears.
	 */
	public OptimEistiConsole()
	{		
		// Leaving the menu loop sets connect back to false, which restarts this loop. The program
		// therefore keeps offering a new login after each logout instead of ending.
		while(!connect){//Tant que le programme n'a pas été ouvert
			//Récupération des informations du fichier XML
			DXML = new DonneesXML();
			// Groups and problems are reloaded on every pass, so in-memory changes not saved at
			// logout are replaced by what the new DonneesXML returns.
			groupes = DXML.getGroupes();
			pb = DXML.getPb(DXML.getArbrePb());

			//Connexion : 
			Scanner sc = new Scanner(System.in);
			// Repeats until seConnecter finds a user whose login and password both match.
			while (!connect){
				System.out.println("Connexion");
				System.out.println("login : ");
				String login = sc.nextLine();
				System.out.println("Mot de passe : ");
				String mdp = sc.nextLine();
				seConnecter(login,mdp);
				if (!connect)
					System.out.println("Login ou mot de passe incorrect");
				else 
					System.out.println("Vous êtes connecté");
			}

			//Utilisation du programme
			while (connect){
				//Choix de l'action à faire :
				System.out.println("Menu : ");
				System.out.println("+ pb accent");
				System.out.println("0. Se déconnecter");
				System.out.println("1. Créer un problème");
				System.out.println("2. Voir  les problèmes");
				System.out.println("3. Modifier un problème");
				System.out.println("4. Supprimer un problème");
				System.out.println("5. Résoudre un problème");
				System.out.println("6. Importer un problème à partir d'un fichier XML");
				System.out.println("7. Exporter un problème");
				//Seuls les administrateurs car ils peuvent faire les actions suivantes :
				if (utilCourant.getAdministrateur()){
					System.out.println("8. Voir la liste des groupes et des utilisateurs");
					System.out.println("9. Ajouter un utilisateur");
					System.out.println("10. Supprimer un utilisateur");
					System.out.println("11. Modifier ou déplacer un utilisateur");
					System.out.println("12. Ajouter un groupe");
					System.out.println("13. Supprimer un groupe");
					System.out.println("14. Modifier les droits d'un groupe");
				}
				// Stays at -1 only if parsing fails, in which case menu is never called.
				int rep = -1;
                try{
                    rep = Integer.parseInt(sc.nextLine());
                    // Administrators may pick 0 to 14 and others only 0 to 7. Cases 8 to 14 in
                    // menu check nothing themselves and rely on this bound. For example, a
                    // non-administrator typing 9 is asked again.
                    if (utilCourant.getAdministrateur()){
	                    while(rep<0 || rep>14) {
	                        System.out.println("Mauvaise entrée. Nouveau choix ?");
	                        rep = Integer.parseInt(sc.nextLine());	                        
	                    }
                    }
                    else{
                    	while(rep<0 || rep>7) {
	                        System.out.println("Mauvaise entrée. Nouveau choix ?");
	                        rep = Integer.parseInt(sc.nextLine());	                        
	                    }                    	
                    }
                    // Called only with a value already checked against the bounds above.
                    menu(rep);
                }
                catch(Exception e)
                { 
                	// Reached when any entry is not an integer, but also for any exception thrown
                	// from inside menu. The menu is then shown again.
                	System.out.println("Mauvaise entrée. Vous devez rentrer un entier");
                }
			}
		}
	}
	/**
	 * Carries out one menu action on the shared lists. Options 1 to 7 check the user's group
	 * rights, except export (7), which has no check. Options 8 to 14 rely on the bound applied by
	 * the caller.
	 */
	public void menu (int choix){
		Scanner sc = new Scanner(System.in);
		switch (choix){
			// Logging out: connect=false ends the menu loop in the constructor, which then reloads
			// the data and asks for a login again.
			case 0 : 
				//On peut sauvegarder les modifications et se déconnecter du programme
				System.out.println("Sauvegarder les modifications ? o/n");
				String rep2 = sc.nextLine();
				while(!rep2.equals("o") && !rep2.equals("n")){
					System.out.println("Réponse invalide. Répondez par o ou n.");
					rep2 = sc.nextLine();
				}
				if(rep2.equals("o"))
				{
					// Both lists are saved only on "o"; with "n" the edits are lost when the
					// constructor reloads.
					DXML.sauvegarderModifPb(pb);
					DXML.sauvegarderModifUtil(groupes);
				}
				connect = false;
				utilCourant = null;	
				System.out.println("Vous êtes déconnecté.");
				System.out.println();
				break;

			// contains tests a substring of the rights string, so any rights value that includes
			// "modifier", such as "lire-résoudre-modifier", allows creation. Administrators pass
			// whatever their group holds.
			case 1 : 
				//On peut créer un problème si l'utilisateur possède le droit "modifier"
				if(getGroupeUtilisateur(utilCourant.getLogin()).getDroits().contains("modifier") || utilCourant.getAdministrateur())
					ajoutPb();
				else
					System.out.println("Vous n'avez pas les droits pour créer un problème.");
				System.out.println();
				break;

			case 2 : 
				//Voir la liste des problèmes
				afficherProblemes();
				break;

			// Looks up the problem by exact name and offers four edits. The numeric parses below
			// are safe because each answer is first restricted to the listed digits.
			case 3 : 
				//Modifier un problème si l'utilisateur possède le droit "modifier"
				if(getGroupeUtilisateur(utilCourant.getLogin()).getDroits().contains("modifier") || utilCourant.getAdministrateur()){
					System.out.println("Quel est le nom du problème que vous souhaitez modifier ?");
					String nPb = sc.nextLine();
					Probleme modifP = getPb(nPb);
					if(modifP != null){
						//On peut modifier la fonction objectif, l'objectif, les contraintes ou le nom du problème
						System.out.println("Que souhaitez-vous modifier ?");
						System.out.println("1. La fonction objectif");
						System.out.println("2. Maximiser ou minimiser");
						System.out.println("3. Les contraintes");
						System.out.println("4. Le nom du problème");
						String rep4 = sc.nextLine();
						while(!rep4.equals("1") && !rep4.equals("2") && !rep4.equals("3") && !rep4.equals("4")){
							System.out.println("Réponse invalide. Répondez par 1, 2, 3 ou 4");
							rep4 = sc.nextLine();
						}
						switch (Integer.parseInt(rep4)){
							//Modification de fonction objectif
							case 1 : 
								System.out.println("Nouvelle fonction objectif ?");
								String f = sc.nextLine();
								// A new FonctionObjectif is built that keeps the old objective and
								// replaces only the function text.
								modifP.setFctObj(new FonctionObjectif(modifP.getFctObj().getObjectif(),f));
							break;
							//Modification de l'objectif (maximiser ou minimiser)
							case 2 : 
								System.out.println("Voulez-vous maximiser ou minimiser le problème ?");
								String rep6 = sc.nextLine();
								while(!rep6.equals("maximiser") && !rep6.equals("minimiser")){
									System.out.println("Réponse invalide. Répondez par maximiser ou minimiser");
									rep6 = sc.nextLine();
								}
								// Likewise keeps the old function text and replaces only the
								// objective.
								modifP.setFctObj(new FonctionObjectif(rep6,modifP.getFctObj().getFonction()));	
							break;
							//Modification des contraintes
							case 3 : 
								modifP.afficher();
								//On peut supprimer, ajouter ou modifier une contrainte
								System.out.println("1. Supprimer une contrainte ?");
								System.out.println("2. Ajouter une contrainte ?");
								System.out.println("3. Modifier une contrainte ?");
								String rep7 = sc.nextLine();
								while(!rep7.equals("1") && !rep7.equals("2") && !rep7.equals("3")){
									System.out.println("Réponse invalide. Répondez par 1, 2 ou 3");
									rep7 = sc.nextLine();
								}

								switch (Integer.parseInt(rep7)){
									//Suppression d'une contrainte
									case 1 : 
										// Constraints are listed from 1, so a choice k refers to
										// list index k-1.
										for(int i = 0; i<modifP.getContraintes().size();i++){
											System.out.println((i+1) + ". " + modifP.getContraintes().get(i));
										}
										String rep9 = sc.nextLine();
										boolean valid = false;
										while(!valid){
											try{
												int rep10 = Integer.parseInt(rep9);
												// Accepts only 1 to the current count. For example,
												// with 3 constraints, "3" removes index 2, "0" or
												// "4" asks again, and non-numeric text goes to the
												// catch below.
												if (rep10 > 0 && rep10 <= modifP.getContraintes().size()){
													valid = true;
													modifP.getContraintes().remove(rep10-1);
												}
												else{
													System.out.println("Vous devez donner un chiffre entre 1 et " + modifP.getContraintes().size());
													rep9 = sc.nextLine();
												}
											}
											catch(Exception e)
			                				{ 
			                					System.out.println("Répondez pas un entier.");
			                					rep9 = sc.nextLine();
			                				}
										}
									break;
									//Ajout d'une contrainte
									case 2 : 
										// Asks for at least one constraint before the o/n
										// question, and keeps appending until the answer is "n".
										boolean nouvContr = true;
										String c = "";
										String rep3 = "";
										while(nouvContr){
											System.out.println("Quelle est la contrainte ?");
											c = sc.nextLine();
											modifP.ajoutContr(new Contrainte(c));
											System.out.println("Ajouter une autre contrainte ? o/n");
											rep3 = sc.nextLine();
											while(!rep3.equals("o") && !rep3.equals("n")){
												System.out.println("Réponse invalide. Répondez par o ou n.");
												rep3 = sc.nextLine();
											}
											if(rep3.equals("n"))
												nouvContr = false;
										}
									break;
									//Modification d'une contrainte
									case 3 : 
										for(int i = 0; i<modifP.getContraintes().size();i++){
											System.out.println((i+1) + ". " + modifP.getContraintes().get(i));
										}
										String rep11 = sc.nextLine();
										boolean valid2 = false;
										while(!valid2){
											try{
												int rep12 = Integer.parseInt(rep11);
												if (rep12 > 0 && rep12 <= modifP.getContraintes().size()){
													valid2 = true;
													System.out.println("Tapez la nouvelle contrainte remplaçant celle désignée.");
													String rep13 = sc.nextLine();
													// Replaces in place at index k-1, so the other
													// constraints keep their order.
													modifP.getContraintes().set(rep12-1, new Contrainte(rep13));
												}
												else{
													System.out.println("Vous devez donner un chiffre entre 1 et " + modifP.getContraintes().size());
													rep11 = sc.nextLine();
												}
											}
											catch(Exception e)
			                				{ 
			                					System.out.println("Répondez pas un entier.");
			                					rep11 = sc.nextLine();
			                				}
										}
									break;
								}							
							break;
							//Modification du nom du problème
							case 4 : 
								System.out.println("Quel est le nouveau nom ?");
								String newNom = sc.nextLine();
								// The problem's own current name counts as taken, so a different
								// name must be given.
								while(!verifNomPbLibre(newNom)){
									System.out.println("Ce nom de problème est déjà utilisé. Tapez en un autre");
									newNom = sc.nextLine();
								}
								modifP.setNom(newNom);
							break;
						}		

						System.out.println("Problème modifié");
					}
					else{
						System.out.println("Il n\'y a aucun problème de ce nom");
					}
				}
				else
					System.out.println("Vous n'avez pas les droits pour modifier un problème.");
				System.out.println();
				break;

			// Needs "supprimer" in the group rights. The name must match a problem exactly;
			// otherwise nothing is removed.
			case 4 : 
				//Suppression d'un problème si l'utilisateur possède le droit "supprimer"
				if(getGroupeUtilisateur(utilCourant.getLogin()).getDroits().contains("supprimer") || utilCourant.getAdministrateur()){
					System.out.println("Quel est le nom du problème ?");
					afficherProblemes();
					String nomPb = sc.nextLine();
					Probleme p = getPb(nomPb);
					if (p == null)
						System.out.println("Ce nom de problème n'existe pas.");
					else{
						// Removes that exact object found by getPb.
						pb.remove(p);
						System.out.println("Problème supprimé");
					}
				}
				else
					System.out.println("Vous n'avez pas les droits pour supprimer un problème.");
				System.out.println();
			break;

			// "soudre" is matched as a substring, so it is found inside "lire-résoudre" and each
			// longer rights value, but not in "lire".
			case 5 : 
				//Si l'utilisateur possède le droit "résoudre" ou est administrateur il peut résoudre un problème
				if(getGroupeUtilisateur(utilCourant.getLogin()).getDroits().contains("soudre") || utilCourant.getAdministrateur()){
					System.out.println("Quel problème voulez-vous résoudre ?");
					afficherProblemes();
					String nomPb3 = sc.nextLine();
					Probleme p3 = getPb(nomPb3);
					if (p3 == null)
						System.out.println("Ce nom de problème n'existe pas");
					else
						p3.resoudre();
				}
				else
					System.out.println("Vous n'avez pas les droits pour résoudre un problème.");
				System.out.println();
			break;
			// Imports every problem returned for the given path. A name already in pb must be
			// replaced by a free one before that problem is added.
			case 6 : 
				//Si l'utilisateur possède le droit "modifier" il peut en importer un à partir d'un fichier XML
				if(getGroupeUtilisateur(utilCourant.getLogin()).getDroits().contains("modifier") || utilCourant.getAdministrateur()){
					System.out.println("Quel est le chemin du fichier XML que vous souhaitez importer ?");
					String chemin = sc.nextLine();
					// A null result is treated as a failed import; an empty vector adds nothing
					// but still reports success.
					Vector<Probleme> vPb = DXML.importerPb(chemin);
					if(vPb != null){
						for(int i = 0; i<vPb.size(); i++){
							// Each imported problem is added before the next is checked, so two
							// imported problems sharing a name also trigger a rename for the
							// second.
							if(!verifNomPbLibre(vPb.get(i).getNom())){
						        System.out.println("Le nom de problème " + vPb.get(i).getNom() + " est déjà utilisé. Comment voulez-vous renommé ce problème ?");
						        String renom = sc.nextLine();
								while(!verifNomPbLibre(renom)){
									System.out.println("Ce nom de problème est déjà utilisé. Tapez en un autre");
									renom = sc.nextLine();
								}
								vPb.get(i).setNom(renom);
		  					}
		  					pb.add(vPb.get(i));
						}						
						System.out.println("Les problèmes ont été ajoutés");
					}
					else
						System.out.println("Erreur importation du problème");
				}
				else
					System.out.println("Vous n'avez pas les droits pour importer un problème.");
				System.out.println();
			break;

			// No rights check here; any logged-in user can export. Only the four spellings below
			// are accepted, and exporter picks Scilab for the two scilab spellings and CSV
			// otherwise.
			case 7 : 
				//On peut exporter le problème dans le format SCILAB ou EXCEL
					System.out.println("Quel problème voulez-vous exporter ?");
					afficherProblemes();
					String nomPb2 = sc.nextLine();
					Probleme p2 = getPb(nomPb2);
					if (p2 == null)
						System.out.println("Ce nom de problème n'existe pas.");
					else{
						System.out.println("Exportation sous quel format ? Excel ou Scilab");
						String format = sc.nextLine();
						while(!format.equals("Scilab") && !format.equals("Excel") && !format.equals("scilab") && !format.equals("excel"))
						{
							System.out.println("Réponse incorrect. Répondez par excel ou scilab");
							format = sc.nextLine();
						}
				        exporter(p2,format);
					}
				System.out.println();
			break;

			// Administrator-only by way of the caller's bound on the choice.
			case 8 : 
				//Si l'utilisateur est administrateur
					//Affichage de la liste des groupes et utilisateurs
					afficherUtilisateurs();
			break;

			// Creates a user with a login no other user in any group has. A non-administrator must
			// be placed in an existing group, and an administrator goes to the group named
			// "Administrateurs".
			case 9 : 
				//Si l'utilisateur est administrateur
					//Création d'un utilisateur
					//Choix du login
					System.out.println("Quel est le login de cet utilisateur ?");
					String login = sc.nextLine();
					// Scans users in every group, so logins stay unique across the whole program.
					while(!verifLoginLibre(login)){
				        System.out.println("Ce login est déjà utilisé. Choisissez-en un autre");
				        login = sc.nextLine();
					}
					//Choix du mot de passe
					System.out.println("Quel est le mot de passe de cet utilisateur ?");
					String mdp = sc.nextLine();
					//Choix du nom
					System.out.println("Quel en le nom de cet utilisateur ?");
					String nom = sc.nextLine();
					//Choix du prénom
					System.out.println("Quel est le prénom de cet utilisateur ?");
					String prenom = sc.nextLine();
					//Choix de administrateur ou non
					System.out.println("Cet utilisateur est-il un administrateur ? o/n");
					String admin = sc.nextLine();
					while(!admin.equals("o") && !admin.equals("n")){
						System.out.println("Réponse invalide. Répondez par o ou n");
						admin = sc.nextLine();
					}
					//S'il n'est pas administrateur, il faut choisir son groupe
					if(admin.equals("n")){
						System.out.println("A quel groupe appartient cet utilisateur ?");
						for (int i = 0; i < groupes.size(); i++){
							System.out.println(groupes.get(i).getNom());
						}
						String gr = sc.nextLine();
						// Repeats until the typed name exactly matches an existing group, compared
						// case-sensitively.
						while(getGroupe(gr)==null){
							System.out.println("Ce nom de groupe n'existe pas. Choisissez-en un autre");
							gr = sc.nextLine();
						}
						Utilisateur u = new Utilisateur(login,mdp,nom,prenom,false);
						ajoutUtilisateur(u,gr);
					}
					//S'il est administrateur
					else{
						// ajoutUtilisateur prints an error and stores nothing if no group is named
						// "Administrateurs".
						Utilisateur u = new Utilisateur(login,mdp,nom,prenom,true);
						ajoutUtilisateur(u,"Administrateurs");
					}  
					System.out.println("Utilisateur ajouté");
					System.out.println();
			break;

			// Searches every group for the login. The logged-in user's own account is refused, and
			// supp records whether anything was removed.
			case 10 : 	
				//Si l'utilisateur est administrateur
					//Suppression d'un utilisateur
					System.out.println("Quel est le login de l'utilisateur à supprimer ?");
					afficherUtilisateurs();
					String supUt = sc.nextLine();
					boolean supp = false;
					//Recherche de l'utilisateur dans les différents groupes
					for (int i = 0; i<groupes.size();i++){
						for (int j = 0; j < groupes.get(i).getUtilisateurs().size(); j++){
							if (groupes.get(i).getUtilisateurs().get(j).getLogin().equals(supUt)){
								// Compares object identity with the logged-in user, not the login
								// string.
								if (groupes.get(i).getUtilisateurs().get(j)!=utilCourant){
									groupes.get(i).getUtilisateurs().remove(j);
									System.out.println("Utilisateur supprimé");
									supp = true;
								}
								else
									System.out.println("Vous ne pouvez pas supprimer votre propre compte.");
							}
						}
					}
					if(!supp)
						System.out.println("Ce login n'a pas été trouvé");
					System.out.println();
			break;

			// Edits the first user found with the login: either moves them to another group or
			// changes one of their properties.
			case 11 : 	
				//Si l'utilisateur est administrateur
					//Modification de l'utilisateur
					System.out.println("Quel est le login de l'utilisateur que vous voulez modifier ?");
					afficherUtilisateurs();
					String loginUtil = sc.nextLine();
					boolean trouve = false;
					boolean fini = false;
					for(int i = 0; i<groupes.size();i++){
						for(int j = 0; j<groupes.get(i).getUtilisateurs().size();j++){
							// Once fini is set, later matches are ignored, so only one user is
							// handled per call.
							if(!fini && loginUtil.equals(groupes.get(i).getUtilisateurs().get(j).getLogin())){
								trouve = true;
								//Si l'utilisateur a été trouvé, on peut modifier son nom, son prénom, son mot de passe
								//son login OU il peut le déplacer de groupe
								Utilisateur modifU = groupes.get(i).getUtilisateurs().get(j);
								System.out.println("Souhaitez-vous le \n1. déplacer de groupe\n2. modifier les propriétés");
								String rep13 = sc.nextLine();
								while(!rep13.equals("1") && !rep13.equals("2")){
									System.out.println("Réponse invalide. Répondez par 1 ou 2");
									rep13 = sc.nextLine();
								}
								if(rep13.equals("1")){
									afficherUtilisateurs();
									System.out.println("Quel est le nom du groupe dans lequel vous souhaitez le déplacer ?");
									String nomGR = sc.nextLine();
									Groupe g2 = getGroupe(nomGR);
									if (g2==null)
										System.out.println("Ce nom de groupe n'existe pas");
									else{
										// The user is added to the target group first and then
										// removed from the source group by its index j.
										g2.ajoutUtilisateur(modifU);
										groupes.get(i).getUtilisateurs().remove(j);
										System.out.println("Utilisateur déplacé");
									}
								}
								else{
									System.out.println("Que voulez-vous modifier ?");
									System.out.println("1. Le login");
									System.out.println("2. Le mot de passe");
									System.out.println("3. Le nom");
									System.out.println("4. Le prénom");
									String rep14 = sc.nextLine();
									while(!rep14.equals("1") && !rep14.equals("2") && !rep14.equals("3") && !rep14.equals("4")){
										System.out.println("Réponse invalide. Répondez par 1,2,3 ou 4");
										rep14 = sc.nextLine();
									}
									//Modification du login
									if(rep14.equals("1")){
										System.out.println("Quel est le nouveau login ?");
										String log = sc.nextLine();
										// The new login must be unused everywhere, including by
										// this same user.
										while (!verifLoginLibre(log)){
											System.out.println("Ce login existe déjà !");
											log = sc.nextLine();
										}
										modifU.setLogin(log);
										System.out.println("Login modifié");
									}
									//Modification du mot de passe
									if(rep14.equals("2")){
										System.out.println("Quel est le nouveau de mot de passe ?");
										String mdp2 = sc.nextLine();
										modifU.setMotDePasse(mdp2);
										System.out.println("Mot de passe modifié");
									}
									//Modification du nom
									if(rep14.equals("3")){
										System.out.println("Quel est le nouveau nom ?");
										String n = sc.nextLine();
										modifU.setNom(n);
										System.out.println("Utilisateur renommé");
									}
									//Modification du prénom
									if(rep14.equals("4")){
										System.out.println("Quel est le nouveau prénom ?");
										String pren = sc.nextLine();
										modifU.setPrenom(pren);
										System.out.println("Utilisateur renommé");
									}
								}
								fini = true;
							}
						}
					}
					if(!trouve) System.out.println("Ce login n'existe pas");
					System.out.println();
			break;

			// Creates a group with a name no other group uses and one of four fixed rights
			// strings. The menu checks these strings with contains.
			case 12 : 	
				//Si l'utilisateur est administrateur
					//Création d'un groupe
					System.out.println("Quel est le nom du groupe à ajouter ?");
					String nomGr3 = sc.nextLine();
					while(!verifNomGroupeLibre(nomGr3)){
						System.out.println("Ce nom de groupe est déjà utilisé, choisissez-en un autre");
						nomGr3 = sc.nextLine();
					}
					// The loop repeats while the value is outside 1 to 4. An out-of-range integer
					// shows the choices again without a message; non-numeric text prints one.
					int rep6 = -1;
					//Choix des droits 
					while(rep6<1 || rep6>4){
						System.out.println("Quels sont les droits de ce groupe ?");
						System.out.println("1. lire");
						System.out.println("2. lire-résoudre");
						System.out.println("3. lire-résoudre-modifier");
						System.out.println("4. lire-résoudre-modifier-supprimer");
						String rep7 = sc.nextLine();
						try{
							rep6 = Integer.parseInt(rep7);
						}
						catch(Exception e)
                		{ 
                			System.out.println("Réponse invalide. Donnez un chiffre entre 1 et 4");
                		}
					}
					// Maps the choice to its rights string. For example, 3 gives
					// "lire-résoudre-modifier", which passes the "soudre" and "modifier" checks
					// but not "supprimer".
					switch (rep6){
						case 1 : 
							groupes.add(new Groupe(nomGr3, "lire"));
						break;
						case 2 : 
							groupes.add(new Groupe(nomGr3, "lire-résoudre"));
						break;
						case 3 : 
							groupes.add(new Groupe(nomGr3, "lire-résoudre-modifier"));
						break;
						case 4 : 
							groupes.add(new Groupe(nomGr3, "lire-résoudre-modifier-supprimer"));
						break;
					}
					System.out.println("Groupe ajouté");
					System.out.println();
			break;

			// Removing a group drops its users with it, because users are stored only inside their
			// group.
			case 13 : 	
				//Si l'utilisateur est administrateur
					//Suppression d'un groupe
					System.out.println("Quel est le nom du groupe que vous souhaitez supprimer ?");
					System.out.println("Attention tous les utilisateurs de ce groupe seront supprimés");
					afficherUtilisateurs();
					String nomGr = sc.nextLine();
					Groupe gr2 = getGroupe(nomGr);
					if (gr2==null)
						System.out.println("Ce nom de groupe n'existe pas");
					//Le groupe des administrateurs et celui de l'utilisateur connecté ne peuvent pas être supprimés
					else if(gr2.getNom().equals("Administrateurs") || gr2.getUtilisateurs().contains(utilCourant))
						System.out.println("Vous ne pouvez pas supprimer le groupe des administrateurs ni le vôtre.");
					else{
						// Refused for the group named "Administrateurs" and for any group
						// containing the logged-in user.
						groupes.remove(gr2);
						System.out.println("Groupe supprimé");
					}
					System.out.println();
			break;

			// Replaces a group's rights string with one of the four fixed values. The group named
			// "Administrateurs" is left unchanged.
			case 14 : 	
				//Si l'utilisateur est administrateur
					//Modication des droits d'un groupe
					System.out.println("Quel est le nom du groupe dont vous voulez modifier les droits ?");
					for (int i = 0; i < groupes.size(); i++)
						System.out.println(groupes.get(i).getNom() + " : " + groupes.get(i).getDroits());
					String nomGr2 = sc.nextLine();
					Groupe gr = getGroupe(nomGr2);
					if (gr==null)
						System.out.println("Ce nom de groupe n'existe pas.");
					else{
						//Les droits du groupe administrateur ne peuvent pas être modifiés
						if(gr.getNom().equals("Administrateurs"))
							System.out.println("Vous ne pouvez pas changer les droits des administrateurs.");
						else{
							//Sinon on peut changer les droits
							int rep3 = -1;
							while(rep3<1 || rep3>4){
								System.out.println("Quels droits choisissez-vous ?");
								System.out.println("1. lire");
								System.out.println("2. lire-résoudre");
								System.out.println("3. lire-résoudre-modifier");
								System.out.println("4. lire-résoudre-modifier-supprimer");
								String rep7 = sc.nextLine();
								try{
									rep3 = Integer.parseInt(rep7);
								}
								catch(Exception e){ 
									System.out.println("Réponse invalide. Donnez un chiffre entre 1 et 4");
								}
							}
							// Same mapping as when a group is created; the loop above guarantees a
							// value from 1 to 4.
							switch (rep3){
								case 1 : 
									gr.setDroits("lire");
								break;
								case 2 : 
									gr.setDroits("lire-résoudre");
								break;
								case 3 : 
									gr.setDroits("lire-résoudre-modifier");
								break;
								case 4 : 
									gr.setDroits("lire-résoudre-modifier-supprimer");
								break;
							}
						}					
					}
					System.out.println();
			break;

		}
	}

	/**
	 * Returns the first group whose name equals the argument exactly, or null when none matches.
	 */
	public Groupe getGroupe (String nom){
        for (int i = 0; i < groupes.size(); i++){
            if (groupes.get(i).getNom().equals(nom))
                return groupes.get(i); 
        }
        return null;
    }
    /**
     * Sets connect and utilCourant on a match of both login and password, and leaves them
     * untouched otherwise. The scan does not stop early, so if several users match, the last one
     * scanned becomes the current user.
     */
    public void seConnecter(String login, String motDePasse){
    	for (int i = 0; i < groupes.size(); i++){
    		for (int j = 0; j < groupes.get(i).getUtilisateurs().size(); j++ ){
    			if(groupes.get(i).getUtilisateurs().get(j).getLogin().equals(login) && groupes.get(i).getUtilisateurs().get(j).getMotDePasse().equals(motDePasse)){
                		connect = true;
                		utilCourant = groupes.get(i).getUtilisateurs().get(j);
    			}                
    		}
    	}    	
    }

    /**
     * Returns the first problem with exactly this name, or null when none matches. Callers use the
     * null to report an unknown name.
     */
    public Probleme getPb(String nom){
		for (int i = 0; i <pb.size(); i++){
            if (pb.get(i).getNom().equals(nom))
                return pb.get(i); 
        }
        return null;
	}

	/**
	 * Stores the user in the named group. If that group does not exist, only a message is printed
	 * and the user is not kept anywhere.
	 */
	public void ajoutUtilisateur(Utilisateur u, String groupe){
		Groupe gr = getGroupe(groupe);
		if (gr==null)
			System.out.println("Ce nom de groupe n'existe pas");
		else{
			gr.ajoutUtilisateur(u);
			System.out.println("Utilisateur créé");
		}
	}

    /**
     * Asks for a free name, a function, an objective and one or more constraints. The problem is
     * appended to pb only after all input is given.
     */
    public void ajoutPb()
    {
        Scanner sc = new Scanner(System.in);
        System.out.println("Nom du problème ?");
        String nom = sc.nextLine();
        while(!verifNomPbLibre(nom)){
        	System.out.println("Ce nom de problème est déjà utilisé. Donnez un autre nom");
        	nom = sc.nextLine();
        }
        System.out.println("Fonction objectif ?");
        String fct = sc.nextLine();
        System.out.println("Maximiser ou minimiser ?");
        String obj = sc.nextLine();
        while(!obj.equals("maximiser") && !obj.equals("minimiser")){
        	System.out.println("Réponse invalide. Répondez par maximiser ou minimiser.");
        	obj = sc.nextLine();
        }
        // The objective is already restricted to "maximiser" or "minimiser" here.
        Probleme p = new Probleme(nom);
        p.setFctObj(new FonctionObjectif(obj,fct));
        
        boolean nouvContr = true;
        String c = "";
        String rep3 = "";

        while(nouvContr){
            System.out.println("Quelle contrainte ?");
            c = sc.nextLine();
            p.ajoutContr(new Contrainte(c));

            System.out.println("Ajouter une contrainte ? o/n");
            rep3 = sc.nextLine();
            while(!rep3.equals("o") && !rep3.equals("n")){
            	System.out.println("Réponse invalide. Répondez par o ou n.");
            	rep3 = sc.nextLine();
            }
            if(rep3.equals("n"))
            	nouvContr = false;
        }
        // Added last, so the name checked free above is still unused when the problem joins the
        // list.
        pb.add(p);
        System.out.println("Problème ajouté");
    }

    /**
     * Prints each problem's name, its objective and function, and the text of each constraint. The
     * best value and variable values are printed only when a result exists.
     */
    public void afficherProblemes()
    {
    	for(int i = 0; i<pb.size();i++){
    		System.out.println(pb.get(i).getNom());
    		System.out.println(pb.get(i).getFctObj().getObjectif() + " : " + pb.get(i).getFctObj().getFonction());
    		for (int j = 0; j<pb.get(i).getContraintes().size(); j++){
    			System.out.println(pb.get(i).getContraintes().get(j).getContrainte());
    		}
    		// A null result means the problem has not been solved, so the solution block is
    		// skipped.
    		if (pb.get(i).getResultat()!=null){
    			System.out.println("Meilleure solution trouvée : " + pb.get(i).getResultat().getMeilleurRes());
    			for (int j = 0; j<pb.get(i).getResultat().getVariables().size();j++)
					System.out.println(pb.get(i).getResultat().getVariables().get(j).getNom()+"=" + pb.get(i).getResultat().getVariables().get(j).getValeur());
			
    		}
    		System.out.println();
    	}
    }

    /**
     * Prints each group with its rights, followed by its users indented as "nom prenom (login)".
     */
    public void afficherUtilisateurs()
    {
    	for(int i = 0; i<groupes.size();i++){
    		System.out.println("Groupe : " + groupes.get(i).getNom() + " avec les droits : " + groupes.get(i).getDroits() );
    		for(int j = 0; j<groupes.get(i).getUtilisateurs().size();j++){
    			System.out.println("   " + groupes.get(i).getUtilisateurs().get(j).getNom() + " " + groupes.get(i).getUtilisateurs().get(j).getPrenom() + " (" + groupes.get(i).getUtilisateurs().get(j).getLogin() +")");
    		}
    	}
    	System.out.println();
    }

    /**
     * Writes the problem's standard form to a file in the working directory, named after the
     * problem. The file is a .sce script for Scilab or a .csv file otherwise.
     */
    public void exporter(Probleme p, String format)
    {
		//Les deux formats exportent la forme standard de la résolution : min c'x avec Ax=b et x>=0
		Probleme ps = p.formeStandard();
		// Row 0 of the table holds the objective coefficients and each further row holds one
		// constraint, with the second member in the last column.
		int[][] tab = p.creerTabSimplexe(ps);
		// n is the number of variable columns, i.e. every column except the last. For example, a
		// row length of 3 gives n=2.
		int n = tab[0].length-1;
		String fichier;
		String contenu;
		if ( format.equals("scilab") || format.equals("Scilab") ) {
			//c et b en vecteurs colonnes, A ligne par ligne, puis le solveur karmarkar de Scilab
			fichier = p.getNom() + ".sce";
			String c = "";
			String A = "";
			String b = "";
			// c becomes a column vector joined by ";". For example, row 0 {1,2,0} with n=2 gives
			// "1;2", and the last value is left out.
			for(int j = 0; j<n; j++)
				c += (j==0 ? "" : ";") + tab[0][j];
			// Within a row, coefficients are joined by ","; rows are joined by ";" and b collects
			// the last column. For example, rows {3,4,5} and {6,7,8} give A="3,4;6,7" and b="5;8".
			for(int i = 1; i<tab.length; i++){
				for(int j = 0; j<n; j++)
					A += (j==0 ? (i==1 ? "" : ";") : ",") + tab[i][j];
				b += (i==1 ? "" : ";") + tab[i][n];
			}
			// The script defines c, A and b, then calls Scilab's karmarkar with them.
			contenu = "// Problème " + p.getNom() + " sous forme standard\nc=[" + c + "];\nA=[" + A + "];\nb=[" + b + "];\n[xopt,fopt]=karmarkar(A,b,c)\n";
		}
		else {
			//Une ligne par ligne du tableau, la fonction objectif d'abord, les champs séparés par des ;
			fichier = p.getNom() + ".csv";
			contenu = "";
			// The header names the first n variables of the standard form, then the second-member
			// column.
			for(int j = 0; j<n; j++)
				contenu += ps.getVariables().get(j).getNom() + ";";
			contenu += "second membre\n";
			// Writes every row, including the objective row 0, with each value followed by ";"
			// except the last, which ends the line.
			for(int i = 0; i<tab.length; i++){
				for(int j = 0; j<=n; j++)
					contenu += tab[i][j] + (j==n ? "\n" : ";");
			}
		}
		try{
			// Files.writeString writes UTF-8 text and replaces any existing file with the same
			// name. An IOException only prints a message.
			Files.writeString(Path.of(fichier), contenu);
			System.out.println("Problème exporté dans le fichier " + fichier);
		}
		catch(IOException e){
			System.out.println("Erreur d'exportation du problème : " + e);
		}
	}

	/**
	 * True when no user in any group has this login, compared exactly; an empty groupes list gives
	 * true.
	 */
	public boolean verifLoginLibre(String log){
		boolean libre = true;
		for(int i = 0; i< groupes.size();i++){
			for (int j = 0; j<groupes.get(i).getUtilisateurs().size();j++){
				if (groupes.get(i).getUtilisateurs().get(j).getLogin().equals(log))
					libre = false;
			}
		}
		return libre;
	}
	/**
	 * True when no loaded problem has this exact name; the comparison is case-sensitive.
	 */
	public boolean verifNomPbLibre(String nom){
		boolean libre = true;
		for(int i = 0; i< pb.size();i++){
			if (pb.get(i).getNom().equals(nom))
				libre = false;
		}
		return libre;
	}
	/**
	 * True when no group has this exact name.
	 */
	public boolean verifNomGroupeLibre(String nom){
		boolean libre = true;
		for(int i = 0; i< groupes.size();i++){
			if (groupes.get(i).getNom().equals(nom))
				libre = false;
		}
		return libre;
	}
	/**
	 * Returns the group holding the first user with this login, or null if none does. The menu's
	 * rights checks call getDroits on the result.
	 */
	public Groupe getGroupeUtilisateur(String login){
		for(int i = 0; i<groupes.size(); i++){
			for(int j = 0; j<groupes.get(i).getUtilisateurs().size();j++){
				if(login.equals(groupes.get(i).getUtilisateurs().get(j).getLogin()))
					return groupes.get(i);
			}
		}
		return null;
	}
}
