package Zensadex;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class DonneesXML {
	protected Document arbreUtilisateur; //xml contenant les données utilisateurs
	protected Document arbrePb; //xml contenant les modèles de problèmes enregistrés dans le programme
	protected boolean isValid;
	static final String JAXP_SCHEMA_LANGUAGE = "http://java.sun.com/xml/jaxp/properties/schemaLanguage";
	static final String W3C_XML_SCHEMA = "http://www.w3.org/2001/XMLSchema";
	static final String JAXP_SCHEMA_SOURCE = "http://java.sun.com/xml/jaxp/properties/schemaSource";
	/** 
	 * Constructeur par défaut : appelle la méthode de chargement de données puis valide les fichiers XML.
	 */
	public DonneesXML(){
		// Loading happens before validation, and a failed validation does not prevent the trees
		// from being used.
		chargerDonnees();
	
	if (validXML("Data/Utilisateurs.xml", "Data/Utilisateurs.xsd"))
	 System.out.println("Le XML des utilisateurs a été validé par le schéma XSD");
	 
	if (validXML("Data/Problemes.xml", "Data/Problemes.xsd")) 
	 System.out.println("Le XML des problèmes a été validé par le schéma XSD");
	}
	
	/**
	 * Permet de récupérer les données XML (Arbres de type Document) qui seront les attributs de la classe.
	 */
	public void chargerDonnees(){
		try {
			DocumentBuilderFactory fabrique1 = DocumentBuilderFactory.newInstance();
			DocumentBuilderFactory fabrique2 = DocumentBuilderFactory.newInstance();

			DocumentBuilder db1 = fabrique1.newDocumentBuilder();
			DocumentBuilder db2 = fabrique2.newDocumentBuilder();

			File f1 = new File("Data/Utilisateurs.xml");
			// A missing file gives an in-memory tree with only an empty root; nothing is written
			// to disk until the next save.
			if(!f1.exists()){//si le fichier xml n'existe pas, on le crée
				arbreUtilisateur = db1.newDocument();
				Element e = arbreUtilisateur.createElement("Utilisateurs");
				arbreUtilisateur.appendChild(e);
			}
			else{
				arbreUtilisateur = db1.parse(f1);
			}
			File f2 = new File("Data/Problemes.xml");
			if(!f2.exists()){//si le fichier xml n'existe pas, on le crée
				arbrePb = db2.newDocument();
				Element e = arbrePb.createElement("Problemes");
				arbrePb.appendChild(e);
			}
			else{
				arbrePb = db2.parse(f2);
			}
		} catch (Exception e) {
			System.out.println("Erreur de création ou de chargement des arbres xml : " + e);	
		}
	}
	
	/**
	 * Permet d'afficher le contenu de l'arbre XML des utilisateurs
	 */
	public void afficherXMLUtilisateur(){
		try{
			Element e = arbreUtilisateur.getDocumentElement();
			NodeList nl=e.getChildNodes();
			afficherNoeud(nl);
		}
		catch(Exception e){System.out.println("Erreur de lecture de l'arbre XML Utilisateur"+e);
		}
	}
	/**
	 * Permet d'afficher le contenu de l'arbre XML des problèmes
	 */
	public void afficherXMLProblemes(){
		try{
			Element e = arbrePb.getDocumentElement();
			NodeList nl=e.getChildNodes();
			afficherNoeud(nl);
		}
		catch(Exception e){System.out.println("Erreur de lecture de l'arbre XML Utilisateur"+e);
		}
	}
	/**
	 * Permet de parcourir le contenu de l'arbre XML à l'affichage
	 */
	public void afficherNoeud(NodeList nl){
		try{for(int i=0;i<nl.getLength();i++){
			Node n=nl.item(i);
			switch(n.getNodeType()){
			case Node.ELEMENT_NODE :
		        System.out.println(n.getNodeName());
		        // Without braces this condition only guards the heading; the loop below always
		        // runs, and it does nothing when there are no attributes.
		        if(n.getAttributes().getLength()!=0)System.out.println("Liste des attributs");
		        	for(int j=0;j<n.getAttributes().getLength();j++){
		        		Node nf=n.getAttributes().item(j);
		        		System.out.println(nf.getNodeName()+" : "+nf.getNodeValue());
		        	}
				break;
			case Node.TEXT_NODE :
					// Text nodes containing a newline are skipped so that indentation whitespace
					// is not printed.
					if(!n.getNodeValue().contains("\n"))
						System.out.println(n.getNodeValue());
				break;
			case Node.COMMENT_NODE :
				System.out.println("<!-- "+n.getNodeValue()+" -->");
				break;
			default :
				break;
			}
	        // Children are visited after the node itself, depth first; an exception stops this
	        // level and returns to the caller's loop.
	        if(n.getChildNodes().getLength()!=0)afficherNoeud(n.getChildNodes());
	      }
	   }catch(Exception e){
		   System.out.println("Erreur de lecture de l'arbre XML Utilisateur"+e);
	   }
	}
	
	/**
	 * Récupère les problèmes listés dans l'arbre XML pour les mettre dans un Vector de Problèmes.
	 */
	public Vector<Probleme> getPb(Document d){
		Vector<Probleme> vPb = new Vector<Probleme>();//contiendra les problèmes
		// The root element name is not checked, so both "Problemes" (created by chargerDonnees)
		// and "ListeProblemes" (written by miseAJourPb) are read the same way.
		Element e = d.getDocumentElement();
		NodeList nl=e.getChildNodes();
		
		for(int i=0;i<nl.getLength();i++){//on parcourt tout les problèmes
			if(nl.item(i).getNodeName().equals("Probleme")){
				// The problem name is taken from the first attribute of Probleme, whatever its
				// name.
				Probleme p = new Probleme(nl.item(i).getAttributes().item(0).getNodeValue());//probleme créé à partir du nom
				NodeList comp = nl.item(i).getChildNodes();
				
				for (int j=0;j<comp.getLength();j++)//on parcourt chaque composant de Probleme
				{
					if (comp.item(j).getNodeName().equals("Variable"))//variable
					{
						// Variables of the model have no value; values only come from a Resultat.
						Variable v = new Variable(comp.item(j).getTextContent(),null);//la valeur est mise à null ici
						p.ajoutVar(v);
					}
					if (comp.item(j).getNodeName().equals("FctObj"))//Fonction Objectif
					{
						NamedNodeMap attFct = comp.item(j).getAttributes();
						FonctionObjectif f;
						// Cas où l'attribut objectif est le premier attribut de la fonction
						if (comp.item(j).getAttributes().item(0).getNodeName().equals("objectif")){
							f = new FonctionObjectif(attFct.item(0).getNodeValue(), attFct.item(1).getNodeValue());
						}
						else{//l'attribut objectif est en seconde position
							f= new FonctionObjectif(attFct.item(1).getNodeValue(),attFct.item(0).getNodeValue());
						}
						p.setFctObj(f);
					}
					if (comp.item(j).getNodeName().equals("Contrainte"))//Contrainte
					{
						// Reads the only attribute written by miseAJourPb ("c").
						Contrainte c = new Contrainte(comp.item(j).getAttributes().item(0).getNodeValue());
						p.ajoutContr(c);
					}
					if (comp.item(j).getNodeName().equals("Resultat"))//Résultat
					{
						Vector<Variable> vectVar = new Vector<Variable>();// Variables de la solution
						Variable v;
						NodeList rList = comp.item(j).getChildNodes();
						// Stays 0.0 when the Resultat has no FctObj2; when there are several, the
						// last one wins.
						Double meilleurOpt=0.0;
						for (int k=0;k<rList.getLength();k++){
							//mise à jour des variables avec les bonnes valeurs
							if (rList.item(k).getNodeName().equals("Variable2"))
							{
								//l'élément est de la forme "var=val" : il faut donc séparer le nom de la variable
								//de sa valeur et mettre ces données dans la variable de la solution
								v= new Variable(rList.item(k).getTextContent().substring(0, rList.item(k).getTextContent().indexOf('=')), Double.parseDouble(rList.item(k).getTextContent().substring(rList.item(k).getTextContent().indexOf('=')+1, rList.item(k).getTextContent().length())));
								vectVar.add(v);	
							}
							//Meilleure optimisation parmi toutes les itérations
							if (rList.item(k).getNodeName().equals("FctObj2"))
							{
								meilleurOpt=Double.parseDouble(rList.item(k).getAttributes().item(0).getNodeValue());
							}
						}
						Resultat r=new Resultat(meilleurOpt, vectVar);
						p.enregistrerSolution(r);
					}
				}
				vPb.add(p);//Le Vector de Probeme contiendra le problème fini d'avoir été chargé
			}
		}
		return vPb;
	}
	/**
	 * Récupère l'ensemble des utilisateurs en les classant dans des groupes
	 */
	public Vector<Groupe> getGroupes(){ //récupère la liste des groupes et les utilisateurs
		Vector<Groupe> vectGroupe=new Vector<Groupe>();
		Element e=arbreUtilisateur.getDocumentElement();
		NodeList nl=e.getChildNodes();
		for(int i=0;i<nl.getLength();i++){ //créer tous les groupes
			// Groups are added in document order, so the Administrateurs element must come first
			// for miseAJourUtil to find it again at index 0.
			if(nl.item(i).getNodeName().equals("Administrateurs")){ //Administrateurs : groupe spécial
				Groupe admin=new Groupe("Administrateurs","Tous les droits");
				NodeList nladm= nl.item(i).getChildNodes();
				for(int j=0;j<nladm.getLength();j++){ //ajoute les utilisateurs au groupe
					if(nladm.item(j).getNodeName().equals("Utilisateur")){
						NamedNodeMap utilAtt=nladm.item(j).getAttributes();
						String login="";
						String mdp="";
						String nom="";
						String prenom="";
						// Every Utilisateur must carry at least four attributes, because item(k)
						// returns null past the end and the call on it throws. Extra attributes
						// are ignored, and a missing known name stays "".
						for(int k=0;k<4;k++){ //permet de récupérer les attributs de l'utilisateur
							if(utilAtt.item(k).getNodeName().equals("login")) login= utilAtt.item(k).getNodeValue();
							if(utilAtt.item(k).getNodeName().equals("motDePasse")) mdp= utilAtt.item(k).getNodeValue();
							if(utilAtt.item(k).getNodeName().equals("nom")) nom= utilAtt.item(k).getNodeValue();
							if(utilAtt.item(k).getNodeName().equals("prenom")) prenom= utilAtt.item(k).getNodeValue();
						}
						// Only users of the Administrateurs element are created with the flag set
						// to true.
						Utilisateur u=new Utilisateur(login,mdp,nom,prenom,true);
						admin.ajoutUtilisateur(u);
					}
				}
				vectGroupe.add(admin);
			}
			if(nl.item(i).getNodeName().equals("Groupe")){
				Groupe gr= new Groupe(nl.item(i).getAttributes().getNamedItem("nom").getNodeValue(),nl.item(i).getAttributes().getNamedItem("droits").getNodeValue());
				NodeList nlgr= nl.item(i).getChildNodes();
				for(int j=0;j<nlgr.getLength();j++){ //ajoute les utilisateurs au groupe
					if(nlgr.item(j).getNodeName().equals("Utilisateur")){
						NamedNodeMap utilAtt=nlgr.item(j).getAttributes();
						String login="";
						String mdp="";
						String nom="";
						String prenom="";
						for(int k=0;k<4;k++){ //permet de récupérer les attributs de l'utilisateur
							if(utilAtt.item(k).getNodeName().equals("login")) login= utilAtt.item(k).getNodeValue();
							if(utilAtt.item(k).getNodeName().equals("motDePasse")) mdp= utilAtt.item(k).getNodeValue();
							if(utilAtt.item(k).getNodeName().equals("nom")) nom= utilAtt.item(k).getNodeValue();
							if(utilAtt.item(k).getNodeName().equals("prenom")) prenom= utilAtt.item(k).getNodeValue();
						}
						Utilisateur u=new Utilisateur(login,mdp,nom,prenom,false);
						gr.ajoutUtilisateur(u);
					}
				}
				vectGroupe.add(gr);
			}
		}
		return vectGroupe;
	}
	/**
	 * Permet de sauvegarder l'ensemble des données liées aux utilisateurs dans le fichier XML
	 */
	public void sauvegarderModifUtil(Vector<Groupe> vectGroupe){
		// The tree is rebuilt before the try, so an exception from miseAJourUtil propagates to the
		// caller instead of being printed.
		miseAJourUtil(vectGroupe);
		try{
			TransformerFactory tf = TransformerFactory.newInstance();
			Transformer transformer = tf.newTransformer();
			transformer.setOutputProperty(OutputKeys.METHOD, "xml");
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			// Output is in ISO-8859-1, and the declaration written by the transformer states it so
			// the parser reads it back with the same encoding.
			transformer.setOutputProperty(OutputKeys.ENCODING, "ISO-8859-1");
			transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "no");
			File f = new File("Data/Utilisateurs.xml");
			// The old file is removed before writing, so if transform fails afterwards the file on
			// disk is gone.
			if(f.exists()) f.delete();
			StreamResult nvFichier = new StreamResult(f);
			transformer.transform(new DOMSource(arbreUtilisateur),nvFichier);
		}
		catch (Exception e){System.out.println("Erreur de sauvegarde d'un objet Document "+e+"  : Fin du message d'erreur");}
	}
	
	/**
	 * Permet de mettre à jour l'arbre XML des utilisateurs
	 */
	public void miseAJourUtil(Vector <Groupe> vectGroupe){
		//On supprime tous les enfant
		arbreUtilisateur.removeChild(arbreUtilisateur.getDocumentElement());
		//On créé les éléments
		Element Utilisateurs=arbreUtilisateur.createElement("Utilisateurs");
		Element adm=arbreUtilisateur.createElement("Administrateurs");
		// Index 0 is always treated as the administrators group and only its users are written;
		// its name and rights are not saved. An empty vector makes get(0) throw after the root has
		// already been removed.
		for(int l=0;l<vectGroupe.get(0).getUtilisateurs().size();l++){
			Element uti = arbreUtilisateur.createElement("Utilisateur");
			uti.setAttribute("login",vectGroupe.get(0).getUtilisateurs().get(l).getLogin());
			uti.setAttribute("motDePasse",vectGroupe.get(0).getUtilisateurs().get(l).getMotDePasse());
			uti.setAttribute("nom",vectGroupe.get(0).getUtilisateurs().get(l).getNom());
			uti.setAttribute("prenom",vectGroupe.get(0).getUtilisateurs().get(l).getPrenom());
			adm.appendChild(uti);
		}
		Utilisateurs.appendChild(adm);
		// Starts at 1 because index 0 was written as Administrateurs above.
		for(int i=1;i<vectGroupe.size();i++){
			Element gr=arbreUtilisateur.createElement("Groupe");
			gr.setAttribute("nom", vectGroupe.get(i).getNom());
			gr.setAttribute("droits", vectGroupe.get(i).getDroits());
			for(int j=0;j<vectGroupe.get(i).getUtilisateurs().size();j++){
				Element uti = arbreUtilisateur.createElement("Utilisateur");
				uti.setAttribute("login",vectGroupe.get(i).getUtilisateurs().get(j).getLogin());
				uti.setAttribute("motDePasse",vectGroupe.get(i).getUtilisateurs().get(j).getMotDePasse());
				uti.setAttribute("nom",vectGroupe.get(i).getUtilisateurs().get(j).getNom());
				uti.setAttribute("prenom",vectGroupe.get(i).getUtilisateurs().get(j).getPrenom());
				gr.appendChild(uti);
			}
			Utilisateurs.appendChild(gr);
		}
		arbreUtilisateur.appendChild(Utilisateurs);
	}
	/**
	 * Permet de sauvegarder l'ensemble des données liées aux problèmes dans le fichier XML
	 */
	public void sauvegarderModifPb(Vector<Probleme> vectPb){
		//On met à jour l'arbre
		miseAJourPb(vectPb);
		//On sauvegarde l'arbre
		try{
			TransformerFactory tf = TransformerFactory.newInstance();
			Transformer transformer = tf.newTransformer();
			transformer.setOutputProperty(OutputKeys.METHOD, "xml");
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			transformer.setOutputProperty(OutputKeys.ENCODING, "ISO-8859-1");
			transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "no");
			File f = new File("Data/Problemes.xml");
			if(f.exists()) f.delete();
			StreamResult nvFichier = new StreamResult(f);
			transformer.transform(new DOMSource(arbrePb),nvFichier);
			}
		catch (Exception e){System.out.println("Erreur de sauvegarde d'un objet Document "+e+"  : Fin du message d'erreur");}

	}
	/**
	 * Permet de mettre à jour l'arbre XML des problèmes
	 */
	public void miseAJourPb(Vector<Probleme> vectPb){
		//On supprime tous les enfants
		arbrePb.removeChild(arbrePb.getDocumentElement());
		// The new root is named ListeProblemes, not Problemes as in a freshly created tree.
		Element ListeProblemes= arbrePb.createElement("ListeProblemes");
		//On créé les éléments
		for(int i=0;i<vectPb.size();i++){ //Pour chaque problème
			Element probleme=arbrePb.createElement("Probleme");
			probleme.setAttribute("nom",vectPb.get(i).getNom());
			//On ajoute toutes les variables
			for(int l=0;l<vectPb.get(i).getVariables().size();l++){
				Element var = arbrePb.createElement("Variable");
				Text varT = arbrePb.createTextNode(String.valueOf(vectPb.get(i).getVariables().get(l).getNom()));
				var.appendChild(varT);
				probleme.appendChild(var);
			}
			//On ajoute la fonction objectif
			Element fct = arbrePb.createElement("FctObj");
			fct.setAttribute("objectif",vectPb.get(i).getFctObj().getObjectif());
			fct.setAttribute("fct",vectPb.get(i).getFctObj().getFonction());
			probleme.appendChild(fct);
			//On ajoute les contraintes
			for(int j=0;j<vectPb.get(i).getContraintes().size();j++){ //Pour chaque contrainte d'un problème
				Element contrainte= arbrePb.createElement("Contrainte");
				contrainte.setAttribute("c",vectPb.get(i).getContraintes().get(j).getContrainte());
				probleme.appendChild(contrainte);
			}
			//On  ajoute les éventuels résultats
			if(vectPb.get(i).getResultat()!=null){
				Element resultat= arbrePb.createElement("Resultat");
				for(int k=0;k<vectPb.get(i).getResultat().getVariables().size();k++){ //Pour chaque variable dans le résultat
					Element var = arbrePb.createElement("Variable2");
					Text var2T = arbrePb.createTextNode(vectPb.get(i).getResultat().getVariables().get(k).getNom()+"="+vectPb.get(i).getResultat().getVariables().get(k).getValeur());
					var.appendChild(var2T);
					resultat.appendChild(var);
				}
				Element obj= arbrePb.createElement("FctObj2");
				// Written as the single attribute of FctObj2, which getPb reads back as item(0).
				obj.setAttribute("optim",vectPb.get(i).getResultat().getMeilleurRes()+"");
				resultat.appendChild(obj);
				probleme.appendChild(resultat);
			}
			ListeProblemes.appendChild(probleme);
		} 
		//On ajoute la liste des problèmes a l'arbre
		arbrePb.appendChild(ListeProblemes);
	}
	
	/**
	 * Permet d'importer un fichier contenant les paramètres d'un problème non-initialisé.
	 * Le fichier doit se conformer au schéma Problemes.xsd.
	 * 
	 * @param fichier fichier xml à importer
	 * @return les problèmes configurés par le fichier, ou null en cas d'erreur
	 */
	public Vector<Probleme> importerPb(String fichier)
	{
		// The file is checked against the schema before it is parsed a second time to build the
		// problems.
		if (validXML(fichier, "Data/Problemes.xsd"))
		{
			System.out.println("Le fichier a été vérifié par schéma XSD");
			try{
					DocumentBuilderFactory fabrique1 = DocumentBuilderFactory.newInstance();
					// An empty value allows no protocol, so no external DTD is loaded.
					fabrique1.setAttribute(XMLConstants.ACCESS_EXTERNAL_DTD, "");
		
					DocumentBuilder db1 = fabrique1.newDocumentBuilder();
		
					File f1 = new File(fichier);
					if(!f1.exists())
					{
						System.out.println("Le fichier n'existe pas.");
						return null;
					}
					
					Document arbreImportPb = db1.parse(f1);
					return getPb(arbreImportPb);
				}
				catch (Exception e) {System.out.println("Erreur de création ou de chargement des arbres xml : " + e);}
			// Reached only when parsing or building the problems threw; null signals the failure
			// as it does for a rejected file.
			return null;
		}
		else{System.out.println("Ce fichier n'a pas été accepté par le schéma XSD");return null;}
	}
	
	/**
	 * Permet d'accéder à l'arbre DOM contenant les problèmes.
	 * @return l'arbre des problèmes de la classe
	 */
	public Document getArbrePb(){return arbrePb;}
	
	/**
	 * Permet de valider un fichier XML par rapport à un schéma XSD
	 * 
	 * @param xmlFile chemin du fichier XML à valider
	 * @param xsdFile chemin du schéma XSD
	 * @return true si le fichier est valide
	 */
	
	public boolean validXML(String xmlFile, String xsdFile)
	{
		// isValid is a field shared by every call, so it is reset here before the error handler
		// below can only switch it to false.
		isValid = true;
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		dbf.setIgnoringComments(true);
		dbf.setNamespaceAware(true);
		dbf.setValidating(true);
		
		dbf.setAttribute (JAXP_SCHEMA_LANGUAGE,W3C_XML_SCHEMA);
		dbf.setAttribute (JAXP_SCHEMA_SOURCE, new File(xsdFile));
		//aucune DTD ni entité externe n'est chargée
		dbf.setAttribute (XMLConstants.ACCESS_EXTERNAL_DTD, "");
	
		try {
		DocumentBuilder db = dbf.newDocumentBuilder();
		db.setErrorHandler(new ErrorHandler()
		{
			public void fatalError (SAXParseException e)
			{ System.out.println("Erreur de validation XSD - Erreur fatal :\n" +e);
			isValid = false;
			}
			public void error (SAXParseException e)
			{ System.out.println("Erreur de validation XSD - Erreur :\n"+e);
			isValid = false;
			}
			// Warnings count as a failure too, so a file that raises only warnings still makes
			// validXML return false.
			public void warning (SAXParseException e)
			{ System.out.println("Erreur de validation XSD - Warning :\n"+e);
			isValid = false;
			}
		});
		
		// A missing XML file ends up in the IOException branch and returns false, so the
		// constructor only skips its message and the trees loaded earlier are kept.
		db.parse(xmlFile);
		}
		catch (ParserConfigurationException pcee) {System.out.println(pcee); return false;}
		catch (IOException ioe) {System.out.println(ioe); return false;}
		catch (SAXException saxe) { System.out.println(saxe); return false;}
		
		return isValid;
	}

}
