/*
 * Routes each message to the service class that handles its command, in both directions. For
 * bytes, CProtocol reads an integer command code from the frame; for JSON, the header's commandId
 * text is used. Each path maps its key to a fully qualified class name, gets an instance through
 * the inherited newInstance, and hands the whole message to that service. A new service is created
 * for every call, so services share no state through the factory. The two lookup tables name the
 * same 36 classes and must be kept in step when a command is added.
 */
package com.brinorix.toc.front.protocol.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brinorix.toc.front.protocol.parser.protocol.CProtocol;
import com.pingan.toc.front.protocol.parser.base.exception.ParserException;
import com.pingan.toc.front.protocol.parser.base.service.ParserFactory;
import com.pingan.toc.front.protocol.parser.base.service.ParserService;

/**
 * 厂家解析工厂<br>
 *
 */
public class CWParserFactory extends ParserFactory {

	/**
	 * The byte path reads the command code from the frame, finds the class for it, creates that
	 * service, and passes it the unchanged bytes, which the service decodes again in full.
	 */
	public String parseByte2Json(byte[] msg) throws ParserException {
		CProtocol cp = new CProtocol(1);
		int msgType = cp.getComm(msg);
		String className = getClassName(msgType);
		ParserService parserService = newInstance(className);
		return parserService.parseByte2Json(msg);
	}

	/**
	 * The JSON path needs a header object holding commandId. For example, a header with "A007"
	 * selects ControlParserService, whose parseJson2Byte then reads the same string again.
	 */
	public byte[] parseJson2Byte(String msg) throws ParserException {
		JSONObject obj = JSON.parseObject(msg);
		JSONObject header = obj.getJSONObject("header");
		// getString returns null when commandId is absent, and the String lookup calls equals on
		// it, so this key must be present.
		String msgType = header.getString("commandId");
		String className = getClassName(msgType);
		ParserService parserService = newInstance(className);
		return parserService.parseJson2Byte(msg);
	}

	/**
	 * Maps the integer code from CProtocol.getComm to a class name. Each case label must be a
	 * compile-time constant, so two CProtocol codes with equal values would stop this switch from
	 * compiling.
	 */
	private String getClassName(int msgType) {
		String className = "";
		switch (msgType) {
			// Request and answer codes are handled as pairs, and each answer class carries the Rsp
			// suffix of its request class.
			case CProtocol.POSITION:
				className = "com.brinorix.toc.front.protocol.parser.HisParserService";
				break;
			case CProtocol.POSITION_RSP:
				className = "com.brinorix.toc.front.protocol.parser.HisRspParserService";
				break;
			case CProtocol.LOGIN_REQ:
				className = "com.brinorix.toc.front.protocol.parser.LoginParserService";
				break;
			case CProtocol.LOGIN_RSP:
				className = "com.brinorix.toc.front.protocol.parser.LoginRspParserService";
				break;
			case CProtocol.CONFIG_REQ:
				className = "com.brinorix.toc.front.protocol.parser.ParSyncParserService";
				break;
			case CProtocol.CONFIG_RSP:
				className = "com.brinorix.toc.front.protocol.parser.ParSyncRspParserService";
				break;
			case CProtocol.SET_REQ:
				className = "com.brinorix.toc.front.protocol.parser.SetParserService";
				break;
			case CProtocol.SET_RSP:
				className = "com.brinorix.toc.front.protocol.parser.SetRspParserService";
				break;
			case CProtocol.READ_REQ:
				className = "com.brinorix.toc.front.protocol.parser.GetParserService";
				break;
			case CProtocol.READ_RSP:
				className = "com.brinorix.toc.front.protocol.parser.GetRspParserService";
				break;
			case CProtocol.UPGRADE_REQ:
				className = "com.brinorix.toc.front.protocol.parser.UpgradeParserService";
				break;
			case CProtocol.UPGRADE_RSP:
				className = "com.brinorix.toc.front.protocol.parser.UpgradeRspParserService";
				break;
			case CProtocol.DOWN_REQ:
				className = "com.brinorix.toc.front.protocol.parser.DownParserService";
				break;
			case CProtocol.DOWN_RSP:
				className = "com.brinorix.toc.front.protocol.parser.DownRspParserService";
				break;
			case CProtocol.DRIVE_REQ:
				className = "com.brinorix.toc.front.protocol.parser.DrivingSetParserService";
				break;
			case CProtocol.DRIVE_RSP:
				className = "com.brinorix.toc.front.protocol.parser.DrivingSetRspParserService";
				break;
			case CProtocol.CALL_REQ:
				className = "com.brinorix.toc.front.protocol.parser.PosParserService";
				break;
			case CProtocol.CALL_RSP:
				className = "com.brinorix.toc.front.protocol.parser.PosRspParserService";
				break;
			case CProtocol.FAULT_REQ:
				className = "com.brinorix.toc.front.protocol.parser.GetFaultParserService";
				break;
			case CProtocol.FAULT_RSP:
				className = "com.brinorix.toc.front.protocol.parser.GetFaultRspParserService";
				break;
			case CProtocol.DIAGNOSIS_REQ:
				className = "com.brinorix.toc.front.protocol.parser.DiagnoseParserService";
				break;
			case CProtocol.DIAGNOSIS_RSP:
				className = "com.brinorix.toc.front.protocol.parser.DiagnoseRspParserService";
				break;
			case CProtocol.UPFAULT_REQ:
				className = "com.brinorix.toc.front.protocol.parser.FaultParserService";
				break;
			case CProtocol.UPFAULT_RSP:
				className = "com.brinorix.toc.front.protocol.parser.FaultRspParserService";
				break;
			// This pair is the entry that sends 0x1005 frames to AlarmParserService and their
			// answers to AlarmRspParserService.
			case CProtocol.ALARM_REQ:
				className = "com.brinorix.toc.front.protocol.parser.AlarmParserService";
				break;
			case CProtocol.ALARM_RSP:
				className = "com.brinorix.toc.front.protocol.parser.AlarmRspParserService";
				break;
			case CProtocol.HSO_REQ:
				className = "com.brinorix.toc.front.protocol.parser.HandParserService";
				break;
			case CProtocol.HSO_RSP:
				className = "com.brinorix.toc.front.protocol.parser.HandRspParserService";
				break;
			case CProtocol.LOGOUT_REQ:
				className = "com.brinorix.toc.front.protocol.parser.LogoutParserService";
				break;
			case CProtocol.LOGOUT_RSP:
				className = "com.brinorix.toc.front.protocol.parser.LogoutRspParserService";
				break;
			case CProtocol.INQUIRE_REQ:
				className = "com.brinorix.toc.front.protocol.parser.GetStateParserService";
				break;
			case CProtocol.INQUIRE_RSP:
				className = "com.brinorix.toc.front.protocol.parser.GetStateRspParserService";
				break;
			// Frames with this pair of codes reach the two Control services, the same classes the
			// String table finds for "A007" and "2007".
			case CProtocol.REMOTE_CTRL_REQ:
				className = "com.brinorix.toc.front.protocol.parser.ControlParserService";
				break;
			case CProtocol.REMOTE_CTRL_RSP:
				className = "com.brinorix.toc.front.protocol.parser.ControlRspParserService";
				break;
			case CProtocol.EVENT_REQ:
				className = "com.brinorix.toc.front.protocol.parser.EventParserService";
				break;
			case CProtocol.EVENT_RSP:
				className = "com.brinorix.toc.front.protocol.parser.EventRspParserService";
				break;
		}
		// Any unmatched code falls through every case and returns "". What happens with that empty
		// name depends on newInstance.
		return className;
	}
	
	/**
	 * Maps the commandId text from a JSON header to a class name. The keys are uppercase hex
	 * strings exactly as the services write them into Header.setCommandId, such as "1005" or
	 * "A007". Because equals is case-sensitive, "a007" matches nothing and yields "".
	 */
	private String getClassName(String msgType) {
		String className = "";
		// The keys are all distinct, so at most one branch can match, and the order of the chain
		// does not change the result.
		if (msgType.equals("1000")) {
			className = "com.brinorix.toc.front.protocol.parser.LoginParserService";
		} else if (msgType.equals("9000")) {
			className = "com.brinorix.toc.front.protocol.parser.LoginRspParserService";
		} else if (msgType.equals("1001")) {
			className = "com.brinorix.toc.front.protocol.parser.HisParserService";
		} else if (msgType.equals("9001")) {
			className = "com.brinorix.toc.front.protocol.parser.HisRspParserService";
		} else if (msgType.equals("1002")) {
			className = "com.brinorix.toc.front.protocol.parser.HandParserService";
		} else if (msgType.equals("9002")) {
			className = "com.brinorix.toc.front.protocol.parser.HandRspParserService";
		} else if (msgType.equals("1003")) {
			className = "com.brinorix.toc.front.protocol.parser.ParSyncParserService";
		} else if (msgType.equals("9003")) {
			className = "com.brinorix.toc.front.protocol.parser.ParSyncRspParserService";
		} else if (msgType.equals("1004")) {
			className = "com.brinorix.toc.front.protocol.parser.FaultParserService";
		} else if (msgType.equals("9004")) {
			className = "com.brinorix.toc.front.protocol.parser.FaultRspParserService";
		} else if (msgType.equals("1005")) {
			className = "com.brinorix.toc.front.protocol.parser.AlarmParserService";
		} else if (msgType.equals("9005")) {
			className = "com.brinorix.toc.front.protocol.parser.AlarmRspParserService";
		} else if (msgType.equals("1006")) {
			className = "com.brinorix.toc.front.protocol.parser.EventParserService";
		} else if (msgType.equals("9006")) {
			className = "com.brinorix.toc.front.protocol.parser.EventRspParserService";
		} else if (msgType.equals("1007")) {
			className = "com.brinorix.toc.front.protocol.parser.LogoutParserService";
		} else if (msgType.equals("9007")) {
			className = "com.brinorix.toc.front.protocol.parser.LogoutRspParserService";
		} else if (msgType.equals("A000")) {
			className = "com.brinorix.toc.front.protocol.parser.PosParserService";
		} else if (msgType.equals("2000")) {
			className = "com.brinorix.toc.front.protocol.parser.PosRspParserService";
		} else if (msgType.equals("A001")) {
			className = "com.brinorix.toc.front.protocol.parser.SetParserService";
		} else if (msgType.equals("2001")) {
			className = "com.brinorix.toc.front.protocol.parser.SetRspParserService";
		} else if (msgType.equals("A002")) {
			className = "com.brinorix.toc.front.protocol.parser.GetParserService";
		} else if (msgType.equals("2002")) {
			className = "com.brinorix.toc.front.protocol.parser.GetRspParserService";
		} else if (msgType.equals("A003")) {
			className = "com.brinorix.toc.front.protocol.parser.GetStateParserService";
		} else if (msgType.equals("2003")) {
			className = "com.brinorix.toc.front.protocol.parser.GetStateRspParserService";
		} else if (msgType.equals("A004")) {
			className = "com.brinorix.toc.front.protocol.parser.DrivingSetParserService";
		} else if (msgType.equals("2004")) {
			className = "com.brinorix.toc.front.protocol.parser.DrivingSetRspParserService";
		} else if (msgType.equals("A005")) {
			className = "com.brinorix.toc.front.protocol.parser.GetFaultParserService";
		} else if (msgType.equals("2005")) {
			className = "com.brinorix.toc.front.protocol.parser.GetFaultRspParserService";
		} else if (msgType.equals("A006")) {
			className = "com.brinorix.toc.front.protocol.parser.DiagnoseParserService";
		} else if (msgType.equals("2006")) {
			className = "com.brinorix.toc.front.protocol.parser.DiagnoseRspParserService";
		} else if (msgType.equals("A007")) {
			className = "com.brinorix.toc.front.protocol.parser.ControlParserService";
		} else if (msgType.equals("2007")) {
			className = "com.brinorix.toc.front.protocol.parser.ControlRspParserService";
		} else if (msgType.equals("A008")) {
			className = "com.brinorix.toc.front.protocol.parser.UpgradeParserService";
		} else if (msgType.equals("2008")) {
			className = "com.brinorix.toc.front.protocol.parser.UpgradeRspParserService";
		} else if (msgType.equals("2009")) {
			className = "com.brinorix.toc.front.protocol.parser.DownParserService";
		} else if (msgType.equals("A009")) {
			className = "com.brinorix.toc.front.protocol.parser.DownRspParserService";
		}
		// An unknown or empty commandId returns "", the same sentinel as the integer table.
		return className;
	}

}
