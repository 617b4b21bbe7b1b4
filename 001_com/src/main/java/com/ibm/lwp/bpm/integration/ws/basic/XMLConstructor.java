/*
 * Builds the SOAP body element for one operation call, in two variants that differ in where the
 * style and encoding settings go. init must run first, since it stores the data-source attributes
 * and the operation that every later step reads. Each construct method derives the encoding
 * settings and has InitConstructor prepare the parameters. It then runs a fixed pipeline: a
 * skeleton root from SOAPSkeletonCreator, a parameter tree from SOAPTreeCreator in the same
 * document, a merge by SOAPCombination using that tree's leaves, prefix fixes and envelope
 * refactoring. Each returns the skeleton root, or null when preparation fails.
 */
package com.ibm.lwp.bpm.integration.ws.basic;

import com.ibm.lwp.bpm.integration.DataSourceAttr;
import com.ibm.lwp.bpm.integration.DataSourceInstanceAttr;
import com.ibm.lwp.bpm.integration.Input;
import com.ibm.lwp.bpm.integration.Operation;
import com.ibm.lwp.bpm.integration.ws.services.SOAPEnvelopeRefactor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.ws.webservices.engine.MessageContext;
import com.ibm.ws.webservices.engine.WebServicesFault;
import com.ibm.ws.webservices.engine.client.Call;
import com.ibm.ws.webservices.engine.description.OperationDesc;
import com.ibm.ws.webservices.engine.enumtype.Style;
import com.ibm.ws.webservices.engine.enumtype.Use;

import java.util.List;

import javax.xml.namespace.QName;
import javax.xml.soap.SOAPException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

public class XMLConstructor {

	private Call call;
	private DataSourceAttr dsAttr;
	private DataSourceInstanceAttr dsiAttr;
	private Operation operation;
	private MessageContext messageContext;
	private OperationDesc operationDesc;
	/**
	 * Set by initOperationInfoForWAS51 and read by constructBasicSOAPWAS51 within the same call.
	 */
	private String encodingStyleURI;
	/**
	 * Prefix for target-namespace elements; SOAPTreeCreator strips "q0:" by its length when it
	 * compares node names.
	 */
	public static final String targetNSPrefix = "q0";

	public XMLConstructor() {
		super();
	}

	public XMLConstructor(Call call) {
		super();
		this.call = call;
	}

	public void init(DataSourceAttr dsAttr, DataSourceInstanceAttr dsiAttr) {
		this.dsAttr = dsAttr;
		this.dsiAttr = dsiAttr;
		operation = dsAttr.getOperation();
	}

	/**
	 * Writes the operation's name, style, use, encoding style, endpoint and SOAPAction into the
	 * call and its message context. It returns whether the first input has elements, which decides
	 * if setWrapped runs. It needs call to be non-null and init to have run.
	 */
	private boolean initOperationInfoForWAS50() {
		boolean usewrappedInfo = true;

		messageContext = call.getMessageContext();
		operationDesc = messageContext.getOperation();


		QName qname = null;
		// An rpc operation is named in its own namespace, or by local name only when that is null.
		// Any other style uses the data source's target namespace.
		if (operation.getStyle().equalsIgnoreCase("rpc")) {
			if (operation.getNamespace() != null) {
				qname = new QName(operation.getNamespace(), operation.getName());
			} else {
				qname = new QName(operation.getName());
			}
		} else {
			qname = new QName(dsAttr.getTargetNamespace(), operation.getName());
		}
		call.setProperty(Call.OPERATION_STYLE_PROPERTY, operation.getStyle());
		messageContext.getOperation().setElementQName(qname);

		List inputs = operation.getInputs();
		if (inputs.size() > 0 && ((Input) inputs.get(0)).getInputElements().size() > 0) {
			String opUse = ((Input) inputs.get(0)).getUse();
			// Only a use of exactly "encoded" selects encoded, with the data source's encoding URI
			// taking priority over the standard SOAP encoding URI. A null or any other use gives
			// literal, wrapped and an empty encoding style.
			if (opUse != null && opUse.equals("encoded")) {
				messageContext.setOperationUse(Use.ENCODED);
				if (dsAttr.getEncodingStyleURI() != null)
					messageContext.setEncodingStyle(dsAttr.getEncodingStyleURI());
				else
					messageContext.setEncodingStyle("http://schemas.xmlsoap.org/soap/encoding/");
			} else {
				messageContext.setOperationUse(Use.LITERAL);
				messageContext.setEncodingStyle("");
				messageContext.setOperationStyle(Style.WRAPPED);
			}
		} else {
			// With no inputs, or no elements in the first input, the message is still literal and
			// wrapped, but false is returned so setWrapped is skipped.
			usewrappedInfo = false;
			messageContext.setEncodingStyle("");
			messageContext.setOperationStyle(Style.WRAPPED);
			messageContext.setOperationUse(Use.LITERAL);
		}

		call.setTargetEndpointAddress(dsAttr.getEndpoint());

		boolean hasSoapAction = true;
		String ops = operation.getSoapActionURI();
		// A null SOAPAction URI sets SOAPAction use to false and no URI is set.
		if (ops == null)
			hasSoapAction = false;

		if (hasSoapAction) {
			call.setProperty(Call.SOAPACTION_USE_PROPERTY, Boolean.TRUE);
			call.setProperty(Call.SOAPACTION_URI_PROPERTY, ops);
		} else {
			call.setProperty(Call.SOAPACTION_USE_PROPERTY, Boolean.FALSE);
		}

		return usewrappedInfo;
	}

	protected final static Logger LOGGER = LogManager.getLogManager().getLogger(XMLConstructor.class);

	public org.w3c.dom.Element constructBasicSOAPWAS50() throws SOAPException, DOMException, WebServicesFault, Exception {
		String methodName = "constructBasicSOAPWAS50()";
		if (LOGGER.isLogging(111))
			LOGGER.entry(111, methodName, "entry");
		// An instance made without a call takes this path and returns null before any operation
		// data is read.
		if (call == null) {
			if (LOGGER.isLogging(111))
				LOGGER.exit(111, methodName, "the call is null");
			return null;
		}
		InitConstructor paraCollection = new InitConstructor(operation);
		// Must run before setWrapped and prepareParameter, because it fills messageContext, which
		// both receive.
		boolean wraped = initOperationInfoForWAS50();

		if (wraped)
			paraCollection.setWrapped(messageContext);

		// for WAS 5.0 the preparation result is a Boolean
		Object ready = paraCollection.prepareParameter(messageContext, dsAttr, dsiAttr, "was50");
		// Any result other than Boolean TRUE, including null, counts as failure.
		if (ready instanceof Boolean && ((Boolean) ready).booleanValue()) {
			SOAPSkeletonCreator skeletonCreator = new SOAPSkeletonCreator(messageContext);
			Element root0 = skeletonCreator.creatSOAPSkeletonWAS50(paraCollection.getParams(), dsAttr.getTargetNamespace());
			// The tree is built in the skeleton's document, so both roots share one document for
			// the combination step. getLeaves is read only after creatSOAPTree has filled it.
			SOAPTreeCreator variableTreeCreator = new SOAPTreeCreator(paraCollection, skeletonCreator.getTheDoc(), dsAttr
					.getTargetNamespace(), operation.getName());
			Element root1 = variableTreeCreator.creatSOAPTree(dsiAttr);
			SOAPCombination combination = new SOAPCombination(operation, variableTreeCreator.getLeaves(), paraCollection);
			combination.combine(root0, root1, dsAttr.getTargetNamespace(), dsiAttr);
			if (paraCollection.isHasOneLevelAnonymousInnerType()) {
				BodyHandlerUtility.setPrefixForOneLevelAnonymousInnerType(dsAttr.getTargetNamespace(), root0);
			}
			BodyHandlerUtility.setPrefixForGlobalElements(dsAttr.getTargetNamespace(), paraCollection.getGlobalElementList(), root0);

			if (paraCollection.getFakeOperationName() != null) {
				SOAPEnvelopeRefactor.beforeRefactorSOAP(root0, paraCollection.getFakeOperationName(), operation.getName());
			} else
				SOAPEnvelopeRefactor.beforeRefactorSOAP(root0, null, operation.getName());

			if (LOGGER.isLogging(111))
				LOGGER.exit(111, methodName, "basic soap construction for WAS5.0 complete");
			return root0;
		} else {
			if (LOGGER.isLogging(111))
				LOGGER.exit(111, methodName, "prepare parameter failed");
			return null;
		}
	}

	/**
	 * Unlike the WAS 5.0 variant, this touches neither the call nor a message context. It only
	 * derives encodingStyleURI and the same wrapped flag from the first input.
	 */
	private boolean initOperationInfoForWAS51() {
		boolean usewrappedInfo = true;
		List inputs = operation.getInputs();
		if (inputs.size() > 0 && ((Input) inputs.get(0)).getInputElements().size() > 0) {
			String opUse = ((Input) inputs.get(0)).getUse();
			if (opUse != null && opUse.equals("encoded")) {
				if (dsAttr.getEncodingStyleURI() != null)
					this.encodingStyleURI = dsAttr.getEncodingStyleURI();
				else
					this.encodingStyleURI = "http://schemas.xmlsoap.org/soap/encoding/";
			} else {
				this.encodingStyleURI = "";
			}
		} else {
			usewrappedInfo = false;
			this.encodingStyleURI = "";
		}
		return usewrappedInfo;
	}

	public org.w3c.dom.Element constructBasicSOAPWAS51() throws SOAPException, DOMException, WebServicesFault, Exception {
		String methodName = "constructBasicSOAPWAS51()";
		if (LOGGER.isLogging(111))
			LOGGER.entry(111, methodName, "entry");

		InitConstructor paraCollection = new InitConstructor(operation);
		boolean wraped = initOperationInfoForWAS51();

		if (wraped)
			paraCollection.setWrapped(null);

		// for WAS 5.1 the preparation result is an Integer, -1 meaning failure
		Object prepared = paraCollection.prepareParameter(null, dsAttr, dsiAttr, "was51");
		// A non-Integer result, or -1, returns null. Any other integer is passed on to the
		// skeleton creator as ready.
		if (prepared instanceof Integer && ((Integer) prepared).intValue() != -1) {
			int ready = ((Integer) prepared).intValue();
			SOAPSkeletonCreator skeletonCreator = new SOAPSkeletonCreator(paraCollection, operation);

			Element root0 = skeletonCreator.creatSOAPSkeletonWAS51(paraCollection.getParams(), dsAttr.getTargetNamespace(), ready,
					this.encodingStyleURI);
			SOAPTreeCreator variableTreeCreator = new SOAPTreeCreator(paraCollection, skeletonCreator.getTheDoc(), dsAttr
					.getTargetNamespace(), operation.getName());
			Element root1 = variableTreeCreator.creatSOAPTree(dsiAttr);
			SOAPCombination combination = new SOAPCombination(operation, variableTreeCreator.getLeaves(), paraCollection);
			combination.combine(root0, root1, dsAttr.getTargetNamespace(), dsiAttr);

			if (paraCollection.isHasOneLevelAnonymousInnerType()) {
				BodyHandlerUtility.setPrefixForOneLevelAnonymousInnerType(dsAttr.getTargetNamespace(), root0);
			}

			BodyHandlerUtility.setPrefixForGlobalElements(dsAttr.getTargetNamespace(), paraCollection.getGlobalElementList(), root0);

			if (paraCollection.getFakeOperationName() != null) {
				SOAPEnvelopeRefactor.beforeRefactorSOAP(root0, paraCollection.getFakeOperationName(), operation.getName());
			} else
				SOAPEnvelopeRefactor.beforeRefactorSOAP(root0, null, operation.getName());

			if (LOGGER.isLogging(111))
				LOGGER.exit(111, methodName, "basic soap construction for WAS5.1 complete");
			return root0;
		} else {
			if (LOGGER.isLogging(111))
				LOGGER.exit(111, methodName, "prepare parameter failed");
			return null;
		}
	}
}
